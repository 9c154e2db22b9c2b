/*
 * Handles the cancel button. It calls the dialog's negativeListener with BUTTON_NEGATIVE when one
 * is set, then dismisses and cancels the dialog, so it closes even without a listener.
 */
package com.zeus.message.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {

    final NotificationDialog dialog;

    NegativeClickListener(NotificationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.negativeListener != null) {
            dialog.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        dialog.dismiss();
        dialog.cancel();
    }

}
