/*
 * Bridges the cancel view's click to the dialog's cancelClickListener, reporting BUTTON_NEGATIVE.
 * It leaves the dialog open, so any closing must happen in that listener.
 */
package com.zeus.core.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

class DefaultDialogCancelListener implements View.OnClickListener {
    final DefaultDialog dialog;

    DefaultDialogCancelListener(DefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.cancelClickListener != null) {
            dialog.cancelClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }

}
