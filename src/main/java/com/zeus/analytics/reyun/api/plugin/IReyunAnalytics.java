/*
 * Declares the reporting calls a Reyun analytics plugin offers on top of the common IZeusAnalytics
 * contract. These cover registration and login, payment start and purchase, ad shows and clicks,
 * and named custom events.
 */
package com.zeus.analytics.reyun.api.plugin;

import com.zeus.analytics.api.plugin.IZeusAnalytics;

public interface IReyunAnalytics extends IZeusAnalytics {

    int ANALYTICS_PLUGIN_TYPE = 9;

    /**
     * 注册。
     */
    void onRegister(String userId);

    /**
     * 登录。
     */
    void onLogin(String userId);

    /**
     * 支付请求。
     */
    void onStartPay(String transactionID, String paymentType, String currencyType, float virtualCurrencyAmount);

    /**
     * 购买。
     */
    void onPurchase(String transactionId, String paymentType, String currencyType, float virtualCurrencyAmount);

    /**
     * 广告展示。
     */
    void onAdShow(String adType,String adName);

    /**
     * 广告点击。
     */
    void onAdClick(String adType, String adName);

    /**
     * 自定义事件。
     */
    void event(String eventName);

}
