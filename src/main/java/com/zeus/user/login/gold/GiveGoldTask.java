/*
 * Runs on the main thread and tells the claim listener the outcome. A null listener is ignored,
 * and a failure passes on only the message, not the request's code.
 */
package com.zeus.user.login.gold;

import com.zeus.core.api.ZeusCode;
import com.zeus.user.api.activities.OnGiveGoldListener;

/**
 * Delivers a claim's result on the main thread.
 */
class GiveGoldTask implements Runnable {

    final OnGiveGoldListener listener;
    final boolean success;
    final String msg;

    GiveGoldTask(OnGiveGoldListener listener, boolean success, String msg) {
        this.listener = listener;
        this.success = success;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onSuccess();
        } else {
            listener.onFailed(ZeusCode.CODE_GIVE_GOLD_FAILED, msg);
        }
    }
}
