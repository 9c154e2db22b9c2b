/*
 * Cancel button of the exit dialog: closes it and leaves the game running.
 */
package com.zeus.core.module.exit;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
