/*
 * Contract for a payment plugin: it names its platform, says which methods it supports, runs a
 * payment that reports to an OnChannelPayListener, queries orders and acknowledges completed
 * orders.
 */
package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayInfo;
import com.zeus.pay.api.entity.PayOrderInfo;

public interface IPay {

    int PLUGIN_TYPE_PAY = 2;

    /**
     * 获取支付平台
     */
    String getPayPlatform();

    /**
     * 是否支持该方式
     */
    boolean isSupportMethod(String method);

    /**
     * 支付
     */
    void pay(PayInfo payInfo, OnChannelPayListener listener);

    /**
     * 查询订单
     */
    void queryPayOrderInfo(OnQueryPayOrderListener listener);

    /**
     * 完成订单
     */
    void reportOrderComplete(PayOrderInfo orderInfo, boolean success);
}
