package com.zeus.core.module.order;

import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;

/**
 * uploadInfo has no caller to answer: the outcome is only logged.
 */
class UploadInfoCallback implements RequestCallback {
    private static final String TAG = UploadInfoCallback.class.getName();

    @Override
    public void onSuccess(String data) {
        LogUtils.d(TAG, "[uploadInfo success] " + data);
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(TAG, "[uploadInfo failed] code=" + code + ",msg=" + msg);
    }
}
