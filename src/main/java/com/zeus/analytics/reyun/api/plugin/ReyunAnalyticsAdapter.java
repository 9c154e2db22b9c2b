package com.zeus.analytics.reyun.api.plugin;

import android.content.Context;

import com.zeus.analytics.api.entity.AnalyticsParams;

/**
 * Gives empty bodies so subclasses override only what they use. onStartPay has no default here, so
 * every concrete subclass must implement it.
 */
public abstract class ReyunAnalyticsAdapter implements IReyunAnalytics {

    @Override
    public void init(Context context, AnalyticsParams params) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onRegister(String s) {
    }

    @Override
    public void onLogin(String s) {
    }

    @Override
    public void onPurchase(String s, String s1, String s2, float v) {
    }

    @Override
    public void onAdShow(String s, String s1) {
    }

    @Override
    public void onAdClick(String s, String s1) {
    }

    @Override
    public void event(String s) {
    }
}
