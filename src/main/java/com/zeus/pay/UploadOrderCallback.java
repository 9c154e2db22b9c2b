/*
 * Wraps the caller's RequestCallback for ZeusPay.uploadPayOrderInfo. It re-posts each outcome to
 * the main thread through UploadFailureRunnable or UploadSuccessRunnable, which read the wrapped
 * callback back from this object.
 */
package com.zeus.pay;

import com.zeus.core.ZeusSDK;
import com.zeus.core.callback.RequestCallback;

class UploadOrderCallback
            implements RequestCallback {

        final ZeusPay pay;
        final RequestCallback callback;

        UploadOrderCallback(ZeusPay pay, RequestCallback callback) {
            this.pay = pay;
            this.callback = callback;
        }

        @Override
        public void onFailed(int code, String message) {
            // The incoming code is discarded, so every failure surfaces as -2.
            ZeusSDK.getInstance().runOnMainThread(new UploadFailureRunnable(this, message));
        }

        @Override
        public void onSuccess(String message) {
            ZeusSDK.getInstance().runOnMainThread(new UploadSuccessRunnable(this, message));
        }
    }
