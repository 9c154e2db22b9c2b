package com.zeus.user.login.gold;

import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.api.activities.entity.GoldInfo;

/**
 * Delivers a gold query's result on the main thread: the info when set, else the failure.
 */
class QueryGoldTask implements Runnable {

    final OnQueryGoldListener listener;
    final GoldInfo info;
    final int code;
    final String msg;

    QueryGoldTask(OnQueryGoldListener listener, GoldInfo info, int code, String msg) {
        this.listener = listener;
        this.info = info;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (listener == null) {
            return;
        }
        if (info != null) {
            listener.onSuccess(info);
        } else {
            listener.onFailed(code, msg);
        }
    }
}
