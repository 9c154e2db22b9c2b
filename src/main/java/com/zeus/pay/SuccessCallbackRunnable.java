/*
 * Delivers a successful order-query result on the main thread, posted by
 * QueryOrderCallback.onSuccess. It passes the message unchanged to the caller's callback, and a
 * null callback drops it.
 */
package com.zeus.pay;

import com.zeus.core.callback.Callback;

class SuccessCallbackRunnable
            implements Runnable {

        final QueryOrderCallback owner;
        final String     message;

        SuccessCallbackRunnable(QueryOrderCallback owner, String message) {
            this.owner = owner;
            this.message = message;
        }

        @Override
        public void run() {
            Callback callback = owner.callback;
            if (callback != null) {
                callback.onSuccess(message);
            }
        }
    }
