package com.zeus.pay.order;

import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.entity.PayOrderInfo;

/**
 * Delivers a paid order on the main thread; a null listener is skipped.
 */
class PaySuccessRunnable implements Runnable {

    final OnPayListener listener;
    final PayOrderInfo order;

    PaySuccessRunnable(OnPayListener listener, PayOrderInfo order) {
        this.listener = listener;
        this.order = order;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onPaySuccess(order);
        }
    }
}
