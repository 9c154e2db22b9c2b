/*
 * Handles a tap on the cancel button: calls the dialog's cancelClickListener with BUTTON_NEGATIVE
 * if one is set, then closes the dialog whether or not a listener exists.
 */
package com.zeus.core.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

class ZeusDialogCancelListener implements View.OnClickListener {
    final ZeusDefaultDialog dialog;

    ZeusDialogCancelListener(ZeusDefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.cancelClickListener != null) {
            dialog.cancelClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }

        dialog.dismiss();
        dialog.cancel();
    }

}
