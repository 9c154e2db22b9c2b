/*
 * Handles the confirm button. It calls positiveListener with BUTTON_POSITIVE when one is set, then
 * dismisses and cancels the dialog, so the listener cannot keep it open.
 */
package com.zeus.message.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {

    final NotificationDialog dialog;

    PositiveClickListener(NotificationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.positiveListener != null) {
            dialog.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
        dialog.dismiss();
        dialog.cancel();
    }

}
