package com.zeus.core.module.cashout.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusCode;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;
import com.zeus.pay.api.OnCashOutListener;
import com.zeus.pay.api.entity.CashOutInfo;

/**
 * Server answer to a cash-out: the order it made. Hands the result to the main thread.
 */
class CashOutCallback implements RequestCallback {

    private static final String TAG = CashOutCallback.class.getName();

    final CashOutInfo cashOutInfo;
    final OnCashOutListener listener;

    CashOutCallback(CashOutInfo cashOutInfo, OnCashOutListener listener) {
        this.cashOutInfo = cashOutInfo;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String data) {
        LogUtils.d(TAG, "[cash out order] " + data);
        JSONObject order = JSON.parseObject(data);
        cashOutInfo.setOrderId(order.getString("orderId"));
        ZeusSDK.getInstance().runOnMainThread(new CashOutResultTask(listener, cashOutInfo, 0, null, cashOutInfo));
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.e(TAG, "[cash out failed] code=" + code + ",msg=" + msg);
        // A refusal with no cash-out code is a failed cash-out; no answer leaves the result unknown.
        int cashOutCode = CashOutRequester.toCashOutCode(code, msg, code == ZeusCode.CODE_REQUEST_FAILED
                ? ZeusCode.CODE_CASH_OUT_FAILED : ZeusCode.CODE_CASH_OUT_RESULT_UNKNOWN);
        ZeusSDK.getInstance().runOnMainThread(new CashOutResultTask(listener, null, cashOutCode, msg, cashOutInfo));
    }
}
