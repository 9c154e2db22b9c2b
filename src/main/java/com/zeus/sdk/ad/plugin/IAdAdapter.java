/*
 * Default base for channel plugins. A subclass supplies getAdChannel and init and overrides only
 * the ad formats its channel serves. Unsupported show methods fail at once: the splash kinds
 * through the given listener, and all others as an ERROR_AD callback with code 0 sent through
 * ChannelCallbackHelper for this channel. The has queries answer false, and the lifecycle, hide,
 * close and touch hooks do nothing.
 */
package com.zeus.sdk.ad.plugin;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IExitAdListener;
import com.zeus.sdk.ad.base.INativeAdListener;
import com.zeus.sdk.ad.base.INativeIconAdListener;
import com.zeus.sdk.ad.base.ISplashAdListener;

public abstract class IAdAdapter implements IAd {
    private static final String TAG = IAdAdapter.class.getName();
    @Override
    public boolean isSupport(AdType adType) {
        // Every type is reported as supported by default, even though the show defaults below
        // fail; a subclass that serves fewer formats overrides this.
        return true;
    }

    @Override
    public void onActivityDestroy(Activity activity) {
    }

    @Override
    public void setNativeAdSize(int width, int height) {
    }

    @Override
    public void showSplashAd(Activity activity, Class<Activity> selectActivity, ViewGroup container, int delayTime, String posId, ISplashAdListener iSplashAdListener) {
        // With a null listener the failure is reported nowhere, since splash defaults send nothing
        // through ChannelCallbackHelper.
        if(iSplashAdListener != null) {
            iSplashAdListener.onAdFailed("don't support splash");
        }
    }

    @Override
    public void showNativeSplashAd(Activity activity, Class<Activity> selectActivity, ViewGroup container, int delayTime, String posId, ISplashAdListener iSplashAdListener) {
        if(iSplashAdListener != null) {
            iSplashAdListener.onAdFailed("don't support native splash");
        }
    }

    @Override
    public void showBannerAd(Activity activity, ViewGroup container, String posId, boolean isReward) {
        // Because the error goes through onAdCallback, it also records ERROR_AD as the current
        // callback type for BANNER. ERROR_AD is not a click, show, reward or finish, so it starts
        // no cooldown.
        ChannelCallbackHelper.getInstance().onAdCallback(getAdChannel(), AdCallbackType.ERROR_AD, 0, "don't support banner", AdType.BANNER, posId, isReward);
    }

    @Override
    public void showNativeBannerAd(Activity activity, ViewGroup container, String posId, boolean isReward) {
        ChannelCallbackHelper.getInstance().onAdCallback(getAdChannel(), AdCallbackType.ERROR_AD, 0, "don't support native banner", AdType.NATIVE_BANNER, posId, isReward);
    }

    @Override
    public void showInterstitialAd(Activity activity, String posId, boolean isReward) {
        ChannelCallbackHelper.getInstance().onAdCallback(getAdChannel(), AdCallbackType.ERROR_AD, 0, "don't support interstitial", AdType.INTERSTITIAL, posId, isReward);
    }

    @Override
    public boolean hasInterstitialAd(Activity activity, String posId) {
        // Answers false for every posId until a subclass overrides it.
        return false;
    }

    @Override
    public void showInterstitialVideoAd(Activity activity, String posId, boolean isReward) {
        ChannelCallbackHelper.getInstance().onAdCallback(getAdChannel(), AdCallbackType.ERROR_AD, 0, "don't support interstitial video", AdType.INTERSTITIAL_VIDEO, posId, isReward);
    }

    @Override
    public boolean hasInterstitialVideoAd(Activity activity, String posId) {
        return false;
    }

    @Override
    public void showVideoAd(Activity activity, ViewGroup container, String posId, boolean isReward) {
        ChannelCallbackHelper.getInstance().onAdCallback(getAdChannel(), AdCallbackType.ERROR_AD, 0, "don't support video", AdType.VIDEO, posId, isReward);
    }

    @Override
    public boolean hasVideoAd(Activity activity, String posId) {
        return false;
    }

    @Override
    public void showNativeAd(Activity activity, ViewGroup container, String posId, boolean isReward, INativeAdListener nativeAdListener) {
        // The given nativeAdListener is not called; the failure reaches callers only through the
        // ERROR_AD callback.
        ChannelCallbackHelper.getInstance().onAdCallback(getAdChannel(), AdCallbackType.ERROR_AD, 0, "don't support native", AdType.NATIVE, posId, isReward);
    }

    @Override
    public boolean hasNativeAd(Activity activity, String posId) {
        return false;
    }
    @Override
    public void showNativeIconAd(Activity activity, ViewGroup container, String posId, boolean isReward, INativeIconAdListener nativeIconAdListener) {
        // The given nativeIconAdListener is likewise not called.
        ChannelCallbackHelper.getInstance().onAdCallback(getAdChannel(), AdCallbackType.ERROR_AD, 0, "don't support native icon", AdType.NATIVE_ICON, posId, isReward);
    }

    @Override
    public void onNativeAdClick(View view) {
    }

    @Override
    public void onNativeAdShow(View view) {
    }

    @Override
    public void hideNativeAd() {
    }

    @Override
    public void hideNativeIconAd() {
    }

    @Override
    public void showExitAd(Activity activity, String posId, IExitAdListener exitAdListener) {
        // The exitAdListener is not called, and isReward is passed as false.
        ChannelCallbackHelper.getInstance().onAdCallback(getAdChannel(), AdCallbackType.ERROR_AD, 0, "don't support exit", AdType.EXIT, posId, false);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void closeAd(AdType adType){
    }

    @Override
    public void exit(){
    }

    @Override
    public void dispatchTouchEvent(MotionEvent ev) {

    }
}
