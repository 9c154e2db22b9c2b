/*
 * Cancels the dialog when its close icon is tapped, with no user listener involved.
 */
package com.zeus.core.ui.dialog;

import android.view.View;

class DefaultDialogCloseListener implements View.OnClickListener {
    final DefaultDialog dialog;

    DefaultDialogCloseListener(DefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }

}
