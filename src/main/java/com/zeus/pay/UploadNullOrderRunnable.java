/*
 * Reports on the main thread the failure that ZeusPay.uploadPayOrderInfo gives for empty order
 * info. It uses code -1, distinct from the -2 that UploadFailureRunnable reports for failed
 * requests.
 */
package com.zeus.pay;

import com.zeus.core.callback.RequestCallback;

class UploadNullOrderRunnable
            implements Runnable {

        final ZeusPay       pay;
        final RequestCallback callback;

        UploadNullOrderRunnable(ZeusPay pay, RequestCallback callback) {
            this.pay = pay;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (callback != null) {
                callback.onFailed(-1,
                        "[uploadPayOrderInfo failed] order info is null");
            }
        }
    }
