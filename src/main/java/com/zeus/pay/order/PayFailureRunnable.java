package com.zeus.pay.order;

import com.zeus.pay.api.OnPayListener;

/**
 * Delivers a failed payment on the main thread; a null listener is skipped.
 */
class PayFailureRunnable implements Runnable {

    final OnPayListener listener;
    final int code;
    final String msg;

    PayFailureRunnable(OnPayListener listener, int code, String msg) {
        this.listener = listener;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onPayFailed(code, msg);
        }
    }
}
