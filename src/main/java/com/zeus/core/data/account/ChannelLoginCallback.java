/*
 * Bridges the channel plugin to the SDK server. fastjson turns the channel user into a JSON body,
 * which gets guestId added for binds and is posted to url. AccountRequestCallback then turns the
 * server's answer into the session.
 */
package com.zeus.core.data.account;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.ZeusSDK;
import com.zeus.core.callback.Callback;
import com.zeus.core.proxy.RequestProxy;
import com.zeus.core.utils.LogUtils;
import com.zeus.user.api.OnChannelLoginListener;
import com.zeus.user.api.entity.ChannelUserInfo;
import com.zeus.user.api.entity.UserInfo;

/**
 * After the channel sign-in, posts the channel user (and the guest id when binding) to the
 * server; a channel failure goes to the callback with the channel's code.
 */
class ChannelLoginCallback implements OnChannelLoginListener {
    private static final String TAG = ChannelLoginCallback.class.getName();

    final String url;
    /**
     * This is null for login and the install's guest id for bind; only a non-null value is added
     * to the body.
     */
    final String guestId;
    final int failCode;
    final Callback<UserInfo> callback;

    ChannelLoginCallback(String url, String guestId, int failCode, Callback<UserInfo> callback) {
        this.url = url;
        this.guestId = guestId;
        this.failCode = failCode;
        this.callback = callback;
    }

    @Override
    public void onLoginSuccess(ChannelUserInfo userInfo) {
        LogUtils.d(TAG, "[channel login success] " + userInfo);
        // For a bean, fastjson's toJSON builds a JSONObject, so fields can still be added before
        // it is serialized.
        JSONObject body = (JSONObject) JSON.toJSON(userInfo);
        if (guestId != null) {
            body.put("guestId", guestId);
        }
        RequestProxy.sendPostRequest2(url, body.toJSONString(), RequestProxy.getExtraHeader(),
                new AccountRequestCallback(failCode, callback));
    }

    @Override
    public void onLoginFailed(int code, String msg) {
        LogUtils.w(TAG, "[channel login failed] code=" + code + ",msg=" + msg);
        // This passes the channel's own code rather than failCode, unlike the server failures
        // handled by AccountRequestCallback.
        ZeusSDK.getInstance().runOnMainThread(new AccountFailureRunnable(callback, code, msg));
    }
}
