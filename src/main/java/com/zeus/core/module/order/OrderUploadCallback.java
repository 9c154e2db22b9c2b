package com.zeus.core.module.order;

import com.zeus.core.callback.RequestCallback;
import com.zeus.core.internal.user.UserManager;
import com.zeus.core.utils.LogUtils;

/**
 * An order upload's outcome: an uploaded order leaves the unreported list and the user's pay total
 * is fetched again; one that did not reach the server (any failure but a refusal, -2) is kept.
 */
class OrderUploadCallback implements RequestCallback {
    private static final String TAG = OrderUploadCallback.class.getName();

    final String order;
    final RequestCallback callback;

    OrderUploadCallback(String order, RequestCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        LogUtils.d(TAG, "[order uploaded] " + data);
        InfoUploader.removeUnreportedOrder(order);
        UserManager.getInstance().requestUserInfo();
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(TAG, "[order upload failed] code=" + code + ",msg=" + msg);
        if (code == -2) {
            InfoUploader.removeUnreportedOrder(order);
        } else {
            InfoUploader.keepUnreportedOrder(order);
        }
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }
}
