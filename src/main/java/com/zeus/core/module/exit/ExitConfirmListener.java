/*
 * Confirm button of the exit dialog: closes the dialog first, then lets ExitHelper.exitGame choose
 * the channel's exit or the app's.
 */
package com.zeus.core.module.exit;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {

    final ExitHelper helper;

    ExitConfirmListener(ExitHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        helper.exitGame();
    }
}
