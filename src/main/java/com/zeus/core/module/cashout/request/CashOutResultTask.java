/*
 * Carries one cash-out outcome to the main thread and calls the listener once: onSuccess with the
 * result, or onFailed with code, message and the info that was sent.
 */
package com.zeus.core.module.cashout.request;

import com.zeus.pay.api.OnCashOutListener;
import com.zeus.pay.api.entity.CashOutInfo;

/**
 * Delivers a cash-out result on the main thread: success when result is set, else the failure.
 */
class CashOutResultTask implements Runnable {

    final OnCashOutListener listener;
    final CashOutInfo result;
    final int code;
    final String msg;
    final CashOutInfo cashOutInfo;

    CashOutResultTask(OnCashOutListener listener, CashOutInfo result, int code, String msg, CashOutInfo cashOutInfo) {
        this.listener = listener;
        this.result = result;
        this.code = code;
        this.msg = msg;
        this.cashOutInfo = cashOutInfo;
    }

    @Override
    public void run() {
        if (listener == null) {
            return;
        }
        if (result != null) {
            listener.onSuccess(result);
        } else {
            // cashOutInfo is null when CashOutRequester rejected a null info before any request.
            listener.onFailed(code, msg, cashOutInfo);
        }
    }
}
