/*
 * Routes the switch request's answer to SwitchHelper: the body to update, or a failure to
 * onRequestFailed so the next getSwitchState asks the server again.
 */
package com.zeus.core.module.config;

import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;

/**
 * The server's answer for the switches.
 */
class SwitchCallback implements RequestCallback {

    private static final String TAG = SwitchCallback.class.getName();

    @Override
    public void onSuccess(String data) {
        SwitchHelper.update(data);
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(TAG, "[switches failed] code=" + code + ",msg=" + msg);
        SwitchHelper.onRequestFailed();
    }
}
