/*
 * Delivers the outcome of a paid order once its report to the server has finished. An accepted
 * report logs ZEUS_SUCCESS and gives the game the order through PaySuccessRunnable. A failed
 * report gives CODE_PAY_ORDER_TO_SERVER_FAILED, even though the channel took the payment.
 */
package com.zeus.pay.order;

import com.zeus.analytics.entity.PayEvent;
import com.zeus.core.api.ZeusCode;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;
import com.zeus.pay.api.ChannelPayAnalytics;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.entity.PayInfo;
import com.zeus.pay.api.entity.PayOrderInfo;

/**
 * Server answer to the report of a paid order. When the report fails the game gets 12007; the
 * order stays kept, so queryPayOrderInfo hands it over later.
 */
class OrderReportCallback implements RequestCallback {
    private static final String TAG = OrderReportCallback.class.getName();

    final String payPlatform;
    final PayInfo payInfo;
    final PayOrderInfo order;
    final OnPayListener listener;

    OrderReportCallback(String payPlatform, PayInfo payInfo, PayOrderInfo order, OnPayListener listener) {
        this.payPlatform = payPlatform;
        this.payInfo = payInfo;
        this.order = order;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String data) {
        LogUtils.d(TAG, "[order reported] " + data);
        ChannelPayAnalytics.payAnalytics(payPlatform, PayEvent.PayEventType.ZEUS_SUCCESS, payInfo, null);
        // ZEUS_SUCCESS is logged only here for server orders, after the server accepted the paid
        // status.
        PayOrderDispatcher.finish(new PaySuccessRunnable(listener, order));
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.e(TAG, "[report order failed] code=" + code + ",msg=" + msg);
        // The order is not removed here; it stays among the kept paid orders, so the game can
        // still receive it through queryPayOrderInfo and acknowledge it.
        PayOrderDispatcher.finish(new PayFailureRunnable(listener, ZeusCode.CODE_PAY_ORDER_TO_SERVER_FAILED,
                "支付成功，订单上报失败. code=" + code + ",msg=" + msg));
    }
}
