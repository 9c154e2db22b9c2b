package com.zeus.pay.order;

import com.zeus.pay.api.OnPayListener;

/**
 * Delivers a cancelled payment on the main thread; a null listener is skipped.
 */
class PayCancelRunnable implements Runnable {

    final OnPayListener listener;

    PayCancelRunnable(OnPayListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onPayCancel();
        }
    }
}
