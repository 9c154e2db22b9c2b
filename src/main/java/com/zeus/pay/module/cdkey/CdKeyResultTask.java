package com.zeus.pay.module.cdkey;

import com.zeus.core.callback.RequestCallback;

/**
 * Delivers a redeem's result on the main thread: the answer when set, else the failure.
 */
class CdKeyResultTask implements Runnable {

    final RequestCallback callback;
    final String data;
    final int code;
    final String msg;

    CdKeyResultTask(RequestCallback callback, String data, int code, String msg) {
        this.callback = callback;
        this.data = data;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (callback == null) {
            return;
        }
        if (data != null) {
            callback.onSuccess(data);
        } else {
            callback.onFailed(code, msg);
        }
    }
}
