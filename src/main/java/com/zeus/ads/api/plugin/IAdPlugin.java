/*
 * Contract each ad platform plugin implements: init with a Context, report which AdType values it
 * supports, and build per-type ad objects from an appId and posId. A caller would check isSupport
 * before asking for an ad type. The plugin also names its AdPlatform and has two teardown hooks,
 * one whole-plugin and one per Activity. Param holds key names for plugin settings.
 */
package com.zeus.ads.api.plugin;

import android.app.Activity;
import android.content.Context;

import com.zeus.ads.api.banner.IBannerAd;
import com.zeus.ads.api.banner.INativeBannerAd;
import com.zeus.ads.api.fullscreenvideo.IInterstitialVideoAd;
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.interstitial.INativeInterstitialAd;
import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.splash.ISplashAd;

public interface IAdPlugin {

    /**
     * Platform type codes run from 10 to 24, one per platform, and their order differs from
     * AdPlatform's declaration order, so do not derive one from the other's ordinal.
     */
    int PLUGIN_TYPE_OPPO = 10;
    int PLUGIN_TYPE_VIVO = 11;
    int PLUGIN_TYPE_XIAOMI = 12;
    int PLUGIN_TYPE_GDT = 13;
    int PLUGIN_TYPE_M4399 = 14;
    int PLUGIN_TYPE_YUMI = 15;
    int PLUGIN_TYPE_UC = 16;
    int PLUGIN_TYPE_MEIZU = 17;
    int PLUGIN_TYPE_TT = 18;
    int PLUGIN_TYPE_HERMES = 19;
    int PLUGIN_TYPE_LEDOU = 20;
    int PLUGIN_TYPE_HUAWEI = 21;
    int PLUGIN_TYPE_TOPON = 22;
    int PLUGIN_TYPE_YOUDAO= 23;
    int PLUGIN_TYPE_TTM= 24;
    int PLUGIN_TYPE_PROFIT = 3; // 变现


    /**
     * Setting key names; the position id keys line up with the per-type getters below, which take
     * the id as posId.
     */
    interface Param {
        String KEY_APPID = "adAppId";
        String KEY_VERSION = "adSdkVersion";
        String KEY_CHANNEL_ID = "channelId"; // 渠道ID
        String KEY_SPLASH_ID = "splashPosId";
        String KEY_BANNER_ID = "bannerPosId";
        String KEY_NATIVE_ID = "nativePosId";
        String KEY_VIDEO_ID = "videoPosId";
        String KEY_INTERSTITIAL_ID = "interstitialPosId"; // 插屏广告
        String KEY_SPlASH_DESC = "splashAdDesc"; // 开屏广告描述
        String KEY_SPLASH_TITLE = "splashAdTitle"; // 开屏广告标题
        String KEY_SPLASH_AD_TYPE = "splashAd"; // 开屏广告类型
        String KEY_INTERSTITIAL_VIDEO_ID = "interstitialVideoPosId"; // 插屏视频
    }

    void init(Context context);

    /**
     * Getters for types reported unsupported here give the caller no shown guarantee of a usable
     * result.
     */
    boolean isSupport(AdType adType);

    ISplashAd getSplashAd(Activity activity, String appId, String posId);

    IBannerAd getBannerAd(Activity activity, String appId, String posId);

    INativeAd getNativeAd(Activity activity, String appId, String posId);

    IInterstitialAd getInterstitialAd(Activity activity, String appId, String posId);

    IInterstitialVideoAd getInterstitialVideoAd(Activity activity, String appId, String posId);

    IRewardVideoAd getRewardVideoAd(Activity activity, String appId, String posId);

    INativeBannerAd getNativeBannerAd(Activity activity, String appId, String posId);

    INativeInterstitialAd getNativeInterstitialAd(Activity activity, String appId, String posId);

    /**
     * Whole-plugin teardown, separate from onActivityDestroy, which receives a single Activity.
     */
    void destroy();

    AdPlatform getAdPlatform();

    void onActivityDestroy(Activity activity);
}
