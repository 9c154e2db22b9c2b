/*
 * Runnable that the account-register entry point posts to the main thread. When run, it never
 * registers anything: it reports a registration failure with the fixed reason "do not support".
 */
package com.zeus.user;

import android.app.Activity;

import com.zeus.core.api.ZeusCode;
import com.zeus.user.api.OnAccountRegisterListener;

class AccountRegisterTask implements Runnable {

    final ZeusUser user;
    final OnAccountRegisterListener listener;
    final Activity activity;

    AccountRegisterTask(ZeusUser user, OnAccountRegisterListener listener, Activity activity) {
        this.user = user;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void run() {
        // With no listener, nothing is reported and the task ends quietly.
        if (listener != null) {
            listener.onAccountRegisterFailed(
                    ZeusCode.CODE_ACCOUNT_REGISTER_FAILED,
                    "do not support"
            );
        }
    }
}
