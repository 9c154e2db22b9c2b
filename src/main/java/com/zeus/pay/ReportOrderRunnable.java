/*
 * Runs ZeusPay.reportOrderComplete on the main thread, forwarding the order info and the dispatch
 * flag unchanged to PayOrderDispatcher.reportOrderComplete. This class does not inspect either
 * value.
 */
package com.zeus.pay;

import com.zeus.pay.order.PayOrderDispatcher;
import com.zeus.pay.api.entity.PayOrderInfo;

class ReportOrderRunnable
            implements Runnable {

        final ZeusPay      pay;
        final PayOrderInfo payOrderInfo;
        final boolean      dispatch;

        ReportOrderRunnable(ZeusPay pay, PayOrderInfo payOrderInfo, boolean dispatch) {
            this.pay = pay;
            this.payOrderInfo = payOrderInfo;
            this.dispatch = dispatch;
        }

        @Override
        public void run() {
            PayOrderDispatcher.reportOrderComplete(payOrderInfo, dispatch);
        }
    }
