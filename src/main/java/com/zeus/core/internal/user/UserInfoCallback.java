/*
 * Turns the server's user-info answer into a call to UserManager.update, which keeps the values in
 * memory and in ZeusCache; a failed request is only logged, leaving the earlier values in place.
 */
package com.zeus.core.internal.user;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;

/**
 * The server's answer for the user's data.
 */
class UserInfoCallback implements RequestCallback {
    private static final String TAG = UserInfoCallback.class.getName();

    final UserManager manager;

    UserInfoCallback(UserManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String data) {
        JSONObject info = JSON.parseObject(data);
        if (info == null) {
            LogUtils.w(TAG, "[user info is empty]");
            return;
        }
        // Missing numeric keys read as 0 and a missing userList as null, which update stores as an
        // empty string.
        manager.update(info.getLongValue("userId"), info.getIntValue("payAmount"),
                info.getIntValue("userSource"), info.getString("userList"));
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(TAG, "[user info failed] code=" + code + ",msg=" + msg);
    }
}
