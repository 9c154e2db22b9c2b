package com.zeus.user.login.gift;

import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;

import java.util.List;

/**
 * Delivers a gift list query's result on the main thread: the list when set, else the failure.
 */
class GiftListTask implements Runnable {

    final OnGiftBagListener listener;
    final List<GiftBagInfo> gifts;
    final int code;
    final String msg;

    GiftListTask(OnGiftBagListener listener, List<GiftBagInfo> gifts, int code, String msg) {
        this.listener = listener;
        this.gifts = gifts;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (listener == null) {
            return;
        }
        if (gifts != null) {
            listener.onSuccess(gifts);
        } else {
            listener.onFailed(code, msg);
        }
    }
}
