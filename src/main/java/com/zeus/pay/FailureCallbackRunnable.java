/*
 * Delivers a failed order-query result on the main thread; it is posted by
 * QueryOrderCallback.onFailed.
 */
package com.zeus.pay;

import com.zeus.core.callback.Callback;

class FailureCallbackRunnable
            implements Runnable {

        final QueryOrderCallback owner;
        final String     message;

        FailureCallbackRunnable(QueryOrderCallback owner, String message) {
            this.owner = owner;
            this.message = message;
        }

        @Override
        public void run() {
            // Reads the caller's callback from the owner at run time, and a null callback drops
            // the result. The code is always 12005, whatever code the request reported.
            Callback callback = owner.callback;
            if (callback != null) {
                callback.onFailed(12005, "[queryOrderResult failed] " + message);
            }
        }
    }
