/*
 * Click handler for the close button; each click calls the screen's CashOutListener.onFinish
 * directly, even while a cash-out request is still running.
 */
package com.zeus.core.internal.cash;

import android.view.View;

/**
 * Close button: the cash-out screen ends.
 */
class CashOutCloseListener implements View.OnClickListener {

    final CashAdManager.CashOutListener listener;

    CashOutCloseListener(CashAdManager.CashOutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onFinish();
    }
}
