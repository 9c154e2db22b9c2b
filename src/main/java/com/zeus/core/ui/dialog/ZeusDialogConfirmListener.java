/*
 * Handles a tap on the confirm button: calls confirmClickListener with BUTTON_POSITIVE if one is
 * set. It then closes the dialog only when confirmButtonDismissDialog is true, and otherwise
 * leaves it open.
 */
package com.zeus.core.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

class ZeusDialogConfirmListener implements View.OnClickListener {
    final ZeusDefaultDialog dialog;

    ZeusDialogConfirmListener(ZeusDefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.confirmClickListener != null) {
            dialog.confirmClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }

        if (dialog.confirmButtonDismissDialog) {
            dialog.dismiss();
            dialog.cancel();
        }
    }

}
