/*
 * Carries one history-query outcome to the main thread and calls the listener once with it.
 */
package com.zeus.core.module.cashout.request;

import com.zeus.pay.api.OnQueryCashOutHistoryListener;
import com.zeus.pay.api.entity.CashOutOrderInfo;

import java.util.List;

/**
 * Delivers the history query result on the main thread: the list when set, else the failure.
 */
class CashOutHistoryTask implements Runnable {

    final OnQueryCashOutHistoryListener listener;
    final List<CashOutOrderInfo> list;
    final int code;
    final String msg;

    CashOutHistoryTask(OnQueryCashOutHistoryListener listener, List<CashOutOrderInfo> list, int code, String msg) {
        this.listener = listener;
        this.list = list;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        // A caller may pass no listener; the result is then dropped.
        if (listener == null) {
            return;
        }
        // A non-null list counts as success even when empty; code and msg are read only on
        // failure.
        if (list != null) {
            listener.onSuccess(list);
        } else {
            listener.onFailed(code, msg);
        }
    }
}
