/*
 * Sits between a plugin's splash ad and the caller. Each callback is logged, recorded in the debug
 * log where one applies, and passed to the manager's current listener. Click, close, error and
 * show are then followed by AdStateNotifier.notifyChanged. The listener is read when the callback
 * fires, so whichever listener is set at that moment receives the event.
 */
package com.zeus.ads.impl.splash;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.ads.impl.api.ZeusAdsDebugLog;
import com.zeus.ads.impl.core.event.AdStateNotifier;
import com.zeus.core.utils.LogUtils;

class SplashListenerProxy implements ISplashAdListener {
    final SplashAdManager owner;

    SplashListenerProxy(SplashAdManager splashAdManager) {
        this.owner = splashAdManager;
    }

    @Override // com.zeus.ads.api.splash.ISplashAdListener
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(SplashAdManager.TAG, "[开屏广告 onAdClick] adPlatform=" + adPlatform + ", scene=" + scene);
        ZeusAdsDebugLog.onClick(AdType.SPLASH, scene);
        if (this.owner.listener != null) {
            this.owner.listener.onAdClick(adPlatform, scene);
        }
        AdStateNotifier.notifyChanged();
    }

    @Override // com.zeus.ads.api.splash.ISplashAdListener
    public void onAdClose(AdPlatform adPlatform, String scene) {
        LogUtils.d(SplashAdManager.TAG, "[开屏广告 onAdClose] adPlatform=" + adPlatform + ", scene=" + scene);
        if (this.owner.listener != null) {
            this.owner.listener.onAdClose(adPlatform, scene);
        }
        AdStateNotifier.notifyChanged();
    }

    @Override // com.zeus.ads.api.splash.ISplashAdListener
    public void onAdError(int code, String msg) {
        LogUtils.e(SplashAdManager.TAG, "[开屏广告 onAdError] code=" + code + ", msg=" + msg);
        ZeusAdsDebugLog.onFailed(AdType.SPLASH, this.owner.scene, code, msg);
        if (this.owner.listener != null) {
            this.owner.listener.onAdError(code, msg);
        }
        AdStateNotifier.notifyChanged();
    }

    @Override // com.zeus.ads.api.splash.ISplashAdListener
    public void onAdLoaded() {
        LogUtils.d(SplashAdManager.TAG, "[开屏广告 onAdLoaded] ");
        ZeusAdsDebugLog.onLoaded(AdType.SPLASH, this.owner.scene);
        if (this.owner.listener != null) {
            this.owner.listener.onAdLoaded();
        }
    }

    @Override // com.zeus.ads.api.splash.ISplashAdListener
    public void onAdShow(AdPlatform adPlatform, String scene) {
        LogUtils.d(SplashAdManager.TAG, "[开屏广告 onAdShow] adPlatform=" + adPlatform + ", scene=" + scene);
        ZeusAdsDebugLog.onShow(AdType.SPLASH, scene);
        if (this.owner.listener != null) {
            this.owner.listener.onAdShow(adPlatform, scene);
        }
        AdStateNotifier.notifyChanged();
    }
}
