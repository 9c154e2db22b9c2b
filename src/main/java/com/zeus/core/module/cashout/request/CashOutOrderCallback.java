/*
 * Parses one order answer into a CashOutOrderInfo and hands it, or a failure code, to
 * CashOutOrderTask on the main thread; the order id asked for travels with it so a failure can
 * name the order.
 */
package com.zeus.core.module.cashout.request;

import com.alibaba.fastjson.JSON;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusCode;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;
import com.zeus.pay.api.OnQueryCashOutOrderListener;
import com.zeus.pay.api.entity.CashOutOrderInfo;

/**
 * Server answer to an order query: the order.
 */
class CashOutOrderCallback implements RequestCallback {

    private static final String TAG = CashOutOrderCallback.class.getName();

    /**
     * The id passed to queryCashOutOrder, possibly null, only echoed back in onFailed.
     */
    final String orderId;
    final OnQueryCashOutOrderListener listener;

    CashOutOrderCallback(String orderId, OnQueryCashOutOrderListener listener) {
        this.orderId = orderId;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String data) {
        LogUtils.d(TAG, "[cash out order] " + data);
        CashOutOrderInfo order = JSON.parseObject(data, CashOutOrderInfo.class);
        // A null parse result makes CashOutOrderTask report failure with code 0 and no message.
        ZeusSDK.getInstance().runOnMainThread(new CashOutOrderTask(listener, order, 0, null, orderId));
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.e(TAG, "[cash out order failed] code=" + code + ",msg=" + msg);
        int cashOutCode = CashOutRequester.toCashOutCode(code, msg, ZeusCode.CODE_CASH_OUT_QUERY_RESULT_FAILED);
        ZeusSDK.getInstance().runOnMainThread(new CashOutOrderTask(listener, null, cashOutCode, msg, orderId));
    }
}
