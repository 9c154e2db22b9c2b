/*
 * Parses a history answer into CashOutOrderInfo objects and hands the list, or a failure code, to
 * CashOutHistoryTask through ZeusSDK.runOnMainThread, so the listener is called on the main
 * thread.
 */
package com.zeus.core.module.cashout.request;

import com.alibaba.fastjson.JSON;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusCode;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;
import com.zeus.pay.api.OnQueryCashOutHistoryListener;
import com.zeus.pay.api.entity.CashOutOrderInfo;

import java.util.List;

/**
 * Server answer to a history query: the user's orders, newest first.
 */
class CashOutHistoryCallback implements RequestCallback {

    private static final String TAG = CashOutHistoryCallback.class.getName();

    final OnQueryCashOutHistoryListener listener;

    CashOutHistoryCallback(OnQueryCashOutHistoryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String data) {
        LogUtils.d(TAG, "[cash out history] " + data);
        // If parsing yields null, CashOutHistoryTask takes its failure branch with code 0 and no
        // message.
        List<CashOutOrderInfo> list = JSON.parseArray(data, CashOutOrderInfo.class);
        ZeusSDK.getInstance().runOnMainThread(new CashOutHistoryTask(listener, list, 0, null));
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.e(TAG, "[cash out history failed] code=" + code + ",msg=" + msg);
        // A refusal carrying a cash-out code keeps it; any other failure becomes the history-query
        // failure code.
        int cashOutCode = CashOutRequester.toCashOutCode(code, msg, ZeusCode.CODE_CASH_OUT_QUERY_HISTORY_FAILED);
        ZeusSDK.getInstance().runOnMainThread(new CashOutHistoryTask(listener, null, cashOutCode, msg));
    }
}
