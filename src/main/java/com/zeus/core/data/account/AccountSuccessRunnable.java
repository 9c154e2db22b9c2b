package com.zeus.core.data.account;

import com.zeus.core.callback.Callback;
import com.zeus.user.api.entity.UserInfo;

/**
 * Delivers the signed-in user on the main thread; a null callback is skipped.
 */
class AccountSuccessRunnable implements Runnable {

    final Callback<UserInfo> callback;
    final UserInfo userInfo;

    AccountSuccessRunnable(Callback<UserInfo> callback, UserInfo userInfo) {
        this.callback = callback;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onSuccess(userInfo);
        }
    }
}
