/*
 * Moves ZeusPay.queryPayOrderInfo onto the main thread, then passes the listener straight to
 * PayOrderDispatcher.queryPayOrderInfo.
 */
package com.zeus.pay;

import com.zeus.pay.order.PayOrderDispatcher;
import com.zeus.pay.api.OnQueryPayOrderListener;

class QueryPayOrderRunnable
        implements Runnable {

    final ZeusPay               pay;
    final OnQueryPayOrderListener listener;

    QueryPayOrderRunnable(ZeusPay pay, OnQueryPayOrderListener listener) {
        this.pay = pay;
        this.listener = listener;
    }

    @Override
    public void run() {
        PayOrderDispatcher.queryPayOrderInfo(listener);
    }
}
