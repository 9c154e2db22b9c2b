package com.zeus.core.data.account;

import com.zeus.core.callback.Callback;
import com.zeus.user.api.entity.UserInfo;

/**
 * Delivers a failed sign-in or bind on the main thread; a null callback is skipped.
 */
class AccountFailureRunnable implements Runnable {

    final Callback<UserInfo> callback;
    final int code;
    final String msg;

    AccountFailureRunnable(Callback<UserInfo> callback, int code, String msg) {
        this.callback = callback;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }
}
