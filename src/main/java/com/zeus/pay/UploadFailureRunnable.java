/*
 * Delivers an order-upload failure on the main thread; it is posted by
 * UploadOrderCallback.onFailed.
 */
package com.zeus.pay;

import com.zeus.core.callback.Callback;

class UploadFailureRunnable
            implements Runnable {

        final UploadOrderCallback owner;
        final String              message;

        UploadFailureRunnable(UploadOrderCallback owner, String message) {
            this.owner = owner;
            this.message = message;
        }

        @Override
        public void run() {
            // Every upload failure reaches the caller as code -2 with a prefixed message, because
            // the request's own code is not passed in. A null callback drops it.
            Callback callback = owner.callback;
            if (callback != null) {
                callback.onFailed(-2, "[uploadPayOrderInfo failed] " + message);
            }
        }
    }
