package com.zeus.user.login.gift;

import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;

/**
 * The server's answer to a gift report; the game is not told.
 */
class GiftSuccessCallback implements RequestCallback {

    private static final String TAG = GiftSuccessCallback.class.getName();

    @Override
    public void onSuccess(String data) {
        LogUtils.d(TAG, "[gift success reported] " + data);
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(TAG, "[gift success report failed] code=" + code + ",msg=" + msg);
    }
}
