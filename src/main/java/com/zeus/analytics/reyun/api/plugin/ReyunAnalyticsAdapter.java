/*
 * Gives the Reyun plugin callbacks it covers empty bodies, so a concrete plugin overrides only the
 * events it actually reports.
 */
package com.zeus.analytics.reyun.api.plugin;

import android.content.Context;

import com.zeus.analytics.api.entity.AnalyticsParams;

/**
 * onStartPay has no default body here, so each concrete subclass must implement it itself.
 */
public abstract class ReyunAnalyticsAdapter implements IReyunAnalytics {

    @Override
    public void init(Context context, AnalyticsParams params) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onRegister(String userId) {
    }

    @Override
    public void onLogin(String userId) {
    }

    @Override
    public void onPurchase(String transactionId, String paymentType, String currencyType, float virtualCurrencyAmount) {
    }

    @Override
    public void onAdShow(String adType, String adName) {
    }

    @Override
    public void onAdClick(String adType, String adName) {
    }

    @Override
    public void event(String eventName) {
    }
}
