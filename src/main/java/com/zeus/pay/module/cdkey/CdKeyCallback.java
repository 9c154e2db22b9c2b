/*
 * Relays the server's redeem answer to the game's callback. A success passes the raw answer on,
 * and a failure passes the code derived by CdKeyHelper.toCdKeyCode together with the message. Both
 * are posted as a CdKeyResultTask through ZeusSDK.runOnMainThread, and the task drops the result
 * when the callback is null.
 */
package com.zeus.pay.module.cdkey;

import com.zeus.core.ZeusSDK;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;

/**
 * The server's answer to a redeem, handed to the game on the main thread.
 */
class CdKeyCallback implements RequestCallback {

    private static final String TAG = CdKeyCallback.class.getName();

    final RequestCallback callback;

    CdKeyCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        LogUtils.d(TAG, "[cd key used] " + data);
        // CdKeyResultTask picks success by the data being non-null, so code 0 here is never read.
        ZeusSDK.getInstance().runOnMainThread(new CdKeyResultTask(callback, data, 0, null));
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(TAG, "[cd key failed] code=" + code + ",msg=" + msg);
        ZeusSDK.getInstance().runOnMainThread(
                new CdKeyResultTask(callback, null, CdKeyHelper.toCdKeyCode(code, msg), msg));
    }
}
