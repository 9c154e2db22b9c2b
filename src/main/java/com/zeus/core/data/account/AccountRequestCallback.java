/*
 * Parses the server's JSON answer into a UserEntity and, when that entity has a token, saves it as
 * the session, starts the user-data request and posts the user to the callback on the main thread.
 * Any failure is posted the same way.
 */
package com.zeus.core.data.account;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.core.ZeusSDK;
import com.zeus.core.callback.Callback;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.data.account.entity.UserEntity;
import com.zeus.core.internal.user.UserManager;
import com.zeus.core.utils.LogUtils;
import com.zeus.user.api.entity.UserInfo;

/**
 * The server's answer to a sign-in or bind: the user entity becomes the session, and the user's
 * server data are fetched.
 */
class AccountRequestCallback implements RequestCallback {
    private static final String TAG = AccountRequestCallback.class.getName();

    /**
     * This code is reported on every failure here, whatever the server sent; login and bind each
     * pass their own.
     */
    final int failCode;
    final Callback<UserInfo> callback;

    AccountRequestCallback(int failCode, Callback<UserInfo> callback) {
        this.failCode = failCode;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        UserEntity entity = TextUtils.isEmpty(data) ? null : JSON.parseObject(data, UserEntity.class);
        // A blank body and an answer without a token both end as failures, so an entity without a
        // token is never saved as the session.
        if (entity == null || TextUtils.isEmpty(entity.getToken())) {
            LogUtils.w(TAG, "[no user in answer] " + data);
            ZeusSDK.getInstance().runOnMainThread(new AccountFailureRunnable(callback, failCode, "user data is empty."));
            return;
        }
        // The session is saved before the success is posted, so isLogin and getExtraHeader already
        // see the new user when the callback's onSuccess runs.
        AccountSupportHelper.setUserEntity(entity);
        UserManager.getInstance().requestUserInfo();
        ZeusSDK.getInstance().runOnMainThread(new AccountSuccessRunnable(callback, AccountSupportHelper.toUserInfo(entity)));
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(TAG, "[account request failed] code=" + code + ",msg=" + msg);
        // The server's code and message are only logged; the callback gets failCode.
        ZeusSDK.getInstance().runOnMainThread(new AccountFailureRunnable(callback, failCode, msg));
    }
}
