package com.zeus.pay.order;

import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;

import java.util.List;

/**
 * Delivers the paid orders still waiting for the game on the main thread; a null listener is
 * skipped.
 */
class QueryResultRunnable implements Runnable {

    final OnQueryPayOrderListener listener;
    final List<PayOrderInfo> orders;

    QueryResultRunnable(OnQueryPayOrderListener listener, List<PayOrderInfo> orders) {
        this.listener = listener;
        this.orders = orders;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onQuerySuccess(orders);
        }
    }
}
