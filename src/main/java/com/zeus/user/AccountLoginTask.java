/*
 * Runnable that the account-login entry point posts to the main thread. When run, it never
 * attempts a login: it reports a login failure with the fixed reason "do not support".
 */
package com.zeus.user;

import android.app.Activity;

import com.zeus.core.api.ZeusCode;
import com.zeus.user.api.OnAccountLoginListener;

class AccountLoginTask implements Runnable {

    final ZeusUser user;
    final OnAccountLoginListener listener;
    final Activity activity;

    AccountLoginTask(ZeusUser user, OnAccountLoginListener listener, Activity activity) {
        this.user = user;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null listener makes the task do nothing.
        if (listener != null) {
            listener.onAccountLoginFailed(
                    ZeusCode.CODE_ACCOUNT_LOGIN_FAILED,
                    "do not support"
            );
        }
    }
}
