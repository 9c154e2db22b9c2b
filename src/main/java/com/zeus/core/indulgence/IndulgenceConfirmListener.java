/*
 * Forwards the notice's confirm click to the IndulgenceListener given to showIndulgence. That
 * listener must not be null, since it is called without a check.
 */
package com.zeus.core.indulgence;

import android.content.DialogInterface;

/**
 * Confirm button of the anti-addiction notice: the notice ends.
 */
class IndulgenceConfirmListener implements DialogInterface.OnClickListener {

    final GameStateHelper.IndulgenceListener listener;

    IndulgenceConfirmListener(GameStateHelper.IndulgenceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.OnIndulgenceEnd();
    }
}
