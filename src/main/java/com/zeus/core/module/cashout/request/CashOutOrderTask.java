package com.zeus.core.module.cashout.request;

import com.zeus.pay.api.OnQueryCashOutOrderListener;
import com.zeus.pay.api.entity.CashOutOrderInfo;

/**
 * Delivers the order query result on the main thread: the order when set, else the failure with
 * the order id asked for.
 */
class CashOutOrderTask implements Runnable {

    final OnQueryCashOutOrderListener listener;
    final CashOutOrderInfo order;
    final int code;
    final String msg;
    final String orderId;

    CashOutOrderTask(OnQueryCashOutOrderListener listener, CashOutOrderInfo order, int code, String msg, String orderId) {
        this.listener = listener;
        this.order = order;
        this.code = code;
        this.msg = msg;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        if (listener == null) {
            return;
        }
        if (order != null) {
            listener.onSuccess(order);
        } else {
            listener.onFailed(code, msg, orderId);
        }
    }
}
