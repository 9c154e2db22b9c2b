/*
 * Bridges AccountSupportHelper's login result to the game's OnLoginListener. Success and failure
 * are each re-posted to the main thread, as a LoginSuccessTask or a LoginFailureTask. Those tasks
 * read the listener back from this object.
 */
package com.zeus.user.login;

import com.zeus.core.ZeusSDK;
import com.zeus.core.callback.Callback;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

final class LoginCallback implements Callback<UserInfo> {

    final OnLoginListener listener;

    LoginCallback(OnLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(UserInfo data) {
        ZeusSDK.getInstance().runOnMainThread(new LoginSuccessTask(this, data));
    }

    @Override
    public void onFailed(int code, String reason) {
        ZeusSDK.getInstance().runOnMainThread(new LoginFailureTask(this, code, reason));
    }
}
