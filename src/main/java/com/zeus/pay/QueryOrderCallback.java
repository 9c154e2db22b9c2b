/*
 * Wraps the caller's RequestCallback for ZeusPay.queryOrderResult. It logs each outcome and
 * re-posts it to the main thread through FailureCallbackRunnable or SuccessCallbackRunnable, which
 * read the wrapped callback back from this object.
 */
package com.zeus.pay;

import com.zeus.core.ZeusSDK;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;

class QueryOrderCallback
            implements RequestCallback {

        final ZeusPay       pay;
        final RequestCallback callback;

        QueryOrderCallback(ZeusPay pay, RequestCallback callback) {
            this.pay = pay;
            this.callback = callback;
        }

        @Override
        public void onFailed(int code, String message) {
            LogUtils.w(ZeusPay.logTag, "[queryOrderResult failed] code=" + code + ",msg=" + message);
            // The incoming code is only logged; the runnable reports its own fixed code.
            ZeusSDK.getInstance().runOnMainThread(new FailureCallbackRunnable(this, message));
        }

        @Override
        public void onSuccess(String message) {
            LogUtils.d(ZeusPay.logTag, "[queryOrderResult success] " + message);
            ZeusSDK.getInstance().runOnMainThread(new SuccessCallbackRunnable(this, message));
        }
    }
