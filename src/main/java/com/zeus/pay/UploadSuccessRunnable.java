/*
 * Delivers a successful order upload on the main thread, posted by UploadOrderCallback.onSuccess.
 * It hands the message unchanged to the caller's callback and skips a null callback.
 */
package com.zeus.pay;

import com.zeus.core.callback.Callback;

class UploadSuccessRunnable
            implements Runnable {

        final UploadOrderCallback owner;
        final String              message;

        UploadSuccessRunnable(UploadOrderCallback owner, String message) {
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
