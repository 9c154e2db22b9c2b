/*
 * Handles a tap on the close icon: calls closeClickListener with BUTTON_NEGATIVE if one is set,
 * then closes the dialog. A listener shared with the cancel button cannot tell the two apart by
 * the which argument.
 */
package com.zeus.core.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

class ZeusDialogCloseListener implements View.OnClickListener {
    final ZeusDefaultDialog dialog;

    ZeusDialogCloseListener(ZeusDefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.closeClickListener != null) {
            dialog.closeClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }

        dialog.dismiss();
        dialog.cancel();
    }

}
