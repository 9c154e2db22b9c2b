/*
 * Handles the answer to the server order creation. It reads zeusOrderId from the JSON answer,
 * stores it on the PayInfo, logs ORDER_ZEUS_SUCCESS and hands on to PayOrderDispatcher.channelPay
 * with reporting on. Any failure, including an answer without the id, logs ORDER_ZEUS_FAILED and
 * ends the payment through finish with CODE_PAY_FAILED.
 */
package com.zeus.pay.order;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.analytics.entity.PayEvent;
import com.zeus.core.api.ZeusCode;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;
import com.zeus.pay.api.ChannelPayAnalytics;
import com.zeus.pay.api.IPay;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.entity.PayInfo;

/**
 * Server answer to pay_order_create: the zeus order id, then the channel payment. A failed order
 * ends the payment with 12003.
 */
class OrderCreateCallback implements RequestCallback {
    private static final String TAG = OrderCreateCallback.class.getName();

    final IPay plugin;
    final PayInfo payInfo;
    final OnPayListener listener;

    OrderCreateCallback(IPay plugin, PayInfo payInfo, OnPayListener listener) {
        this.plugin = plugin;
        this.payInfo = payInfo;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String data) {
        LogUtils.d(TAG, "[order created] " + data);
        JSONObject order = TextUtils.isEmpty(data) ? null : JSON.parseObject(data);
        String zeusOrderId = order != null ? order.getString("zeusOrderId") : null;
        if (TextUtils.isEmpty(zeusOrderId)) {
            // An empty answer, or one with no zeusOrderId or an empty one, goes through onFailed
            // with CODE_DATA_FORMAT_ERROR; the game then sees CODE_PAY_FAILED with that code
            // inside the message.
            onFailed(ZeusCode.CODE_DATA_FORMAT_ERROR, "no zeusOrderId in " + data);
            return;
        }
        // The id must be set before channelPay, because the channel and any later report use it as
        // the server order.
        payInfo.setZeusOrderId(zeusOrderId);
        ChannelPayAnalytics.payAnalytics(plugin.getPayPlatform(), PayEvent.PayEventType.ORDER_ZEUS_SUCCESS,
                payInfo, null);
        // true means the channel's outcome is later reported against this server order.
        PayOrderDispatcher.channelPay(plugin, payInfo, listener, true);
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.e(TAG, "[create order failed] code=" + code + ",msg=" + msg);
        ChannelPayAnalytics.payAnalytics(plugin.getPayPlatform(), PayEvent.PayEventType.ORDER_ZEUS_FAILED,
                payInfo, "code=" + code + ",msg=" + msg);
        // finish clears the running flag before delivering, so the game may start another payment
        // from its listener.
        PayOrderDispatcher.finish(new PayFailureRunnable(listener, ZeusCode.CODE_PAY_FAILED,
                "create order failed. code=" + code + ",msg=" + msg));
    }
}
