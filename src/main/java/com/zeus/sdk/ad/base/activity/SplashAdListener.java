/*
 * Receives splash ad callbacks for one SplashInterstitialAdActivity and updates its state. A
 * click, close or failure sets adDismissed, so the back and home keys work again, and a close or
 * failure also calls onNext to move toward finishing. A show records the channel, raises a stored
 * counter and schedules the automatic close.
 */
package com.zeus.sdk.ad.base.activity;

import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.ISplashAdListener;
import com.zeus.sdk.ad.tool.AdPreferences;

class SplashAdListener implements ISplashAdListener {

    final SplashInterstitialAdActivity activity;

    SplashAdListener(SplashInterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClick() {
        LogUtils.d(SplashInterstitialAdActivity.TAG, "[onAdClick] ");
        activity.adDismissed = true;
    }

    @Override
    public void onAdClose() {
        LogUtils.d(SplashInterstitialAdActivity.TAG, "[onAdClose] ");
        activity.adDismissed = true;
        activity.onNext();
    }

    @Override
    public void onAdFailed(String errorMsg) {
        LogUtils.e(SplashInterstitialAdActivity.TAG, "[onAdFailed] " + errorMsg);
        activity.adDismissed = true;
        activity.onNext();
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(SplashInterstitialAdActivity.TAG, "[onAdLoaded] ");
        SplashInterstitialAdActivity.adLoaded = true;
    }

    @Override
    public void onAdShow(AdChannel adChannel) {
        SplashInterstitialAdActivity.adLoaded = true;
        activity.channel = adChannel;
        LogUtils.d(SplashInterstitialAdActivity.TAG, "[onAdShow] ");
        // Reads the stored count and writes it back one higher on every show.
        int times = AdPreferences.getPrefInt(AresAdSdk.getInstance().getContext(), "switch_ad_splash_times");
        AdPreferences.putPrefInt(AresAdSdk.getInstance().getContext(), "switch_ad_splash_times", times + 1);
        if (activity.handler != null) {
            // Message 2 makes the handler call onAdClose after 8000 ms, so a shown ad closes
            // without any user action. The null check covers a handler already cleared in
            // onDestroy.
            activity.handler.sendEmptyMessageDelayed(2, 8000);
        }
    }
}
