/*
 * Bridges the confirm view's click to confirmClickListener with BUTTON_POSITIVE. When that
 * listener is null nothing happens, and the dialog stays open either way.
 */
package com.zeus.core.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

class DefaultDialogConfirmListener implements View.OnClickListener {
    final DefaultDialog dialog;

    DefaultDialogConfirmListener(DefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.confirmClickListener != null) {
            dialog.confirmClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }

}
