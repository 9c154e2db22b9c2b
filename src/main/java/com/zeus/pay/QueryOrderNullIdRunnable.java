/*
 * Reports on the main thread the failure that ZeusPay.queryOrderResult gives for an empty order
 * id. It uses the same code 12005 and message prefix as FailureCallbackRunnable, and a null
 * callback gets nothing.
 */
package com.zeus.pay;

import com.zeus.core.callback.RequestCallback;

class  QueryOrderNullIdRunnable
            implements Runnable {

        final ZeusPay       pay;
        final RequestCallback callback;

        QueryOrderNullIdRunnable(ZeusPay pay, RequestCallback callback) {
            this.pay = pay;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (callback != null) {
                callback.onFailed(12005, "[queryOrderResult failed] order id is null");
            }
        }
    }
