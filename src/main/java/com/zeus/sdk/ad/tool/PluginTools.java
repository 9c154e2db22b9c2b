/*
 * Gives ad plugins one static entry point to the host SDK: app and channel info, network and
 * privacy state, request URLs, main-thread posting and the ad ids for each channel. Ids come from
 * two maps: the params from AdParamsProvider are tried first, and the default map that ZeusSDK
 * holds per channel value is the fallback. getAppId records in the shared isUseDefault flag
 * whether it fell back, and the banner, interstitial, interstitial video, native, splash and video
 * id getters then skip the provided params and read only the defaults, so getAppId must run before
 * them for the flag to apply. The flag is static and not tied to a channel, so the last getAppId
 * call that reaches its end decides it for every channel.
 */
package com.zeus.sdk.ad.tool;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zeus.core.ActivityLifecycleManager;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusConfig;
import com.zeus.core.api.lifecycle.ActivityLifecycleAdapter;
import com.zeus.core.api.policy.OnPrivacyPolicyListener;
import com.zeus.core.proxy.RequestProxy;
import com.zeus.core.utils.AppUtils;
import com.zeus.core.utils.CPDebugLogUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.core.utils.NetworkUtils;
import com.zeus.sdk.ad.core.config.params.AdParamsProvider;
import com.zeus.sdk.ad.base.AdChannel;

import java.util.Map;

public final class PluginTools {

    private static final String TAG = PluginTools.class.getName();
    /**
     * Handler on the main looper, created when the class loads; post, the delayed post and
     * checkAdSdkVersion all queue their work through it.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    // getAppId 取了默认参数时，各广告位id也只取默认参数
    private static boolean isUseDefault = false;

    /**
     * True when the ZeusConfig boolean under adguide is set.
     */
    public static boolean adGuideSwitch() {
        return ZeusConfig.getInstance().getBoolean("adguide");
    }

    public static void checkAdSdkVersion(int minAdSdkVersion) {
        // Example: with the built-in 10800 and a required 10900 the toast is posted; a required
        // value of 10800 or less shows nothing.
        if (AdSdkInfo.getMinAdSdkVersion() < minAdSdkVersion) {
            if (mainHandler != null)
                mainHandler.post(new LowVersionToast());
        }
    }

    /**
     * 根据不同的广告平台获取不同的广告参数
     *
     * @param adChannel 广告平台
     * @return 广告参数
     */
    public static Map<String, String> getAdParams(AdChannel adChannel) {
        return AdParamsProvider.getAdParams(adChannel);
    }

    /**
     * 获取广告平台的SDK版本号
     *
     * @param adChannel 广告平台
     * @return 广告平台的SDK版本号
     */
    public static String getAdSdkVersion(AdChannel adChannel) {
        // Read only from the default params; null when the channel is null, no default map exists
        // or the key is absent.
        Map<String, String> channelParams = getDefaultAdParams(adChannel);
        String adSdkVersion = null;
        if (channelParams != null) {
            adSdkVersion = channelParams.get("adSdkVersion");
        }
        return adSdkVersion;
    }

    /**
     * 获取统计的渠道名称
     *
     * @return 统计的渠道名称
     */
    public static String getAnalyticsChannelName() {
        return ZeusSDK.getInstance().getAnalyticsChannelName();
    }

    /**
     * 获取当前广告的AppId
     *
     * @return 对应广告平台的appId
     */
    public static String getAppId(AdChannel adChannel) {
        // Looks up adAppId in the provided params, and when that is null or empty falls back to
        // the default map and marks useDefault. Example: provided params without adAppId and
        // defaults with it return the default value and set isUseDefault true, so later id getters
        // ignore the provided params.
        String appId = null;
        boolean useDefault = false;
        Map<String, String> adParams = getAdParams(adChannel);
        if (adParams != null) {
            appId = adParams.get("adAppId");
        }
        if (TextUtils.isEmpty(appId)) {
            Map<String, String> defaultAdParams = getDefaultAdParams(adChannel);
            // With no default map this returns early and leaves isUseDefault as an earlier call
            // set it.
            if (defaultAdParams == null)
                return appId;
            appId = defaultAdParams.get("adAppId");
            useDefault = true;
        }
        // Written on each call that reaches here, so a later call that finds its own appId resets
        // the flag to false.
        isUseDefault = useDefault;
        return appId;
    }

    /**
     * 获取游戏名称
     */
    public static String getAppName() {
        return AppUtils.getAppName(ZeusSDK.getInstance().getContext());
    }

    /**
     * 获取应用全局上下文
     *
     * @return 当前应用的全局上下文
     */
    public static Application getApplication() {
        return ZeusSDK.getInstance().getApplication();
    }

    /**
     * 获取Ares平台的AppKey
     *
     * @return Ares的AppKey
     */
    public static String getAresAppKey() {
        return ZeusSDK.getInstance().getAppKey();
    }

    /**
     * 返回当前广告的bannerId,在不同的广告平台获取返回的id参数都不一样，接入方需要保证相关参数的有效性
     *
     * @return 当前广告平台的bannerId号
     */
    public static String getBannerId(AdChannel adChannel) {
        // Takes bannerPosId from the provided params unless isUseDefault is set, then falls back
        // to the default map when the value is null or empty. Example: a provided value with the
        // flag false is returned; with the flag true the default is returned even though a
        // provided value exists; neither map having the key gives null.
        String bannerId = null;
        Map<String, String> adParams = getAdParams(adChannel);
        if (adParams != null) {
            bannerId = adParams.get("bannerPosId");
        }
        if (isUseDefault) {
            bannerId = null;
        }
        if (TextUtils.isEmpty(bannerId)) {
            Map<String, String> defaultAdParams = getDefaultAdParams(adChannel);
            if (defaultAdParams != null)
                bannerId = defaultAdParams.get("bannerPosId");
        }
        return bannerId;
    }

    /**
     * 获取基础域名baseHost
     *
     * @return 当前基础域名
     */
    public static String getBaseHost() {
        return RequestProxy.getHost();
    }

    /**
     * 获取当前游戏分包对应的渠道名称
     *
     * @return 当前游戏分包对应的渠道名称
     */
    public static String getChannel() {
        return ZeusSDK.getInstance().getChannelName();
    }

    /**
     * 获取指定广告平台的默认配置参数
     *
     * @return 当前广告平台的配置参数
     */
    public static Map<String, String> getDefaultAdParams(AdChannel adChannel) {
        // Returns null for a null channel or when ZeusSDK has no params; otherwise the inner map
        // keyed by adChannel.getValue(), which is itself null when that key is absent.
        if (adChannel != null) {
            Map<String, Map<String, String>> adSDKParams = ZeusSDK.getInstance().getAdSDKParams();
            if (adSDKParams != null)
                return adSDKParams.get(adChannel.getValue());
        }
        return null;
    }

    public static Map<String, String> getExtraHeader() {
        return RequestProxy.getExtraHeader();
    }

    /**
     * 返回当前广告的插屏id,在不同的广告平台获取的id参数都不一样，接入方需要保证相关参数的有效性
     *
     * @return 当前广告平台的插屏id
     */
    public static String getInterstitialId(AdChannel adChannel) {
        // Same lookup as getBannerId, under interstitialPosId.
        String interstitialId = null;
        Map<String, String> adParams = getAdParams(adChannel);
        if (adParams != null) {
            interstitialId = adParams.get("interstitialPosId");
        }
        if (isUseDefault) {
            interstitialId = null;
        }
        if (TextUtils.isEmpty(interstitialId)) {
            Map<String, String> defaultAdParams = getDefaultAdParams(adChannel);
            if (defaultAdParams != null)
                interstitialId = defaultAdParams.get("interstitialPosId");
        }
        return interstitialId;
    }


    /**
     * 返回当前广告的插屏视频id,在不同的广告平台获取的id参数都不一样，接入方需要保证相关参数的有效性
     *
     * @return 当前广告平台的插屏视频id
     */
    public static String getInterstitialVideoId(AdChannel adChannel) {
        // Same lookup as getBannerId, under interstitialVideoPosId.
        String interstitialVideoId = null;
        Map<String, String> adParams = getAdParams(adChannel);
        if (adParams != null) {
            interstitialVideoId = adParams.get("interstitialVideoPosId");
        }
        if (isUseDefault) {
            interstitialVideoId = null;
        }
        if (TextUtils.isEmpty(interstitialVideoId)) {
            Map<String, String> defaultAdParams = getDefaultAdParams(adChannel);
            if (defaultAdParams != null)
                interstitialVideoId = defaultAdParams.get("interstitialVideoPosId");
        }
        return interstitialVideoId;
    }

    /**
     * 返回当前广告的信息流id,在不同的广告平台获取的id参数都不一样，接入方需要保证相关参数的有效性
     *
     * @return 当前广告平台的信息流id
     */
    public static String getNativeId(AdChannel adChannel) {
        // Same lookup as getBannerId, under nativePosId.
        String nativeId = null;
        Map<String, String> adParams = getAdParams(adChannel);
        if (adParams != null) {
            nativeId = adParams.get("nativePosId");
        }
        if (isUseDefault) {
            nativeId = null;
        }
        if (TextUtils.isEmpty(nativeId)) {
            Map<String, String> defaultAdParams = getDefaultAdParams(adChannel);
            if (defaultAdParams != null)
                nativeId = defaultAdParams.get("nativePosId");
        }
        return nativeId;
    }


    /**
     * 获取渠道插件
     */
    public static Map<Integer, String> getPlugins() {
        return ZeusSDK.getInstance().getChannelPluginList();
    }

    /**
     * 获取开屏广告描述
     *
     * @param adChannel 广告平台
     * @return 当前广告平台的开屏广告描述
     */
    public static String getSplashDesc(AdChannel adChannel) {
        // Unlike the id getters this ignores isUseDefault: a non-empty provided splashAdDesc wins
        // even after getAppId fell back.
        String splashDesc = null;
        Map<String, String> adParams = getAdParams(adChannel);
        if (adParams != null) {
            splashDesc = adParams.get("splashAdDesc");
        }
        if (TextUtils.isEmpty(splashDesc)) {
            Map<String, String> defaultAdParams = getDefaultAdParams(adChannel);
            if (defaultAdParams != null) {
                splashDesc = defaultAdParams.get("splashAdDesc");
            }
        }
        return splashDesc;
    }

    /**
     * 获取开屏广告对应的id
     *
     * @param adChannel 广告平台
     * @return 当前广告平台的开屏id
     */
    public static String getSplashId(AdChannel adChannel) {
        // Same lookup as getBannerId, under splashPosId.
        String splashId = null;
        Map<String, String> adParams = getAdParams(adChannel);
        if (adParams != null) {
            splashId = adParams.get("splashPosId");
        }
        if (isUseDefault) {
            splashId = null;
        }
        if (TextUtils.isEmpty(splashId)) {
            Map<String, String> defaultAdParams = getDefaultAdParams(adChannel);
            if (defaultAdParams != null)
                splashId = defaultAdParams.get("splashPosId");
        }
        return splashId;
    }

    /**
     * 获取开屏广告对应的标题
     *
     * @param adChannel 广告平台
     * @return 当前广告平台的开屏广告标题
     */
    public static String getSplashTitle(AdChannel adChannel) {
        // Like getSplashDesc, ignores isUseDefault and prefers a non-empty provided splashAdTitle.
        String splashTitle = null;
        Map<String, String> adParams = getAdParams(adChannel);
        if (adParams != null) {
            splashTitle = adParams.get("splashAdTitle");
        }
        if (TextUtils.isEmpty(splashTitle)) {
            Map<String, String> defaultAdParams = getDefaultAdParams(adChannel);
            if (defaultAdParams != null) {
                splashTitle = defaultAdParams.get("splashAdTitle");
            }
        }
        return splashTitle;
    }

    /**
     * 根据指定字符串获取对应URL
     *
     * @param urlKey URL对应的key
     * @return 具体URL地址
     */
    public static String getUrl(String urlKey) {
        return RequestProxy.getUrlByKey(urlKey);
    }

    /**
     * 返回当前广告的视频id,在不同的广告平台获取的id参数都不一样，接入方需要保证相关参数的有效性
     *
     * @return 当前广告平台的视频id
     */
    public static String getVideoId(AdChannel adChannel) {
        // Same lookup as getBannerId, under videoPosId.
        String videoId = null;
        Map<String, String> adParams = getAdParams(adChannel);
        if (adParams != null) {
            videoId = adParams.get("videoPosId");
        }
        if (isUseDefault) {
            videoId = null;
        }
        if (TextUtils.isEmpty(videoId)) {
            Map<String, String> defaultAdParams = getDefaultAdParams(adChannel);
            if (defaultAdParams != null)
                videoId = defaultAdParams.get("videoPosId");
        }
        return videoId;
    }


    /**
     * Read only from the default params, under the key videoId. Returns null if absent.
     */
    public static String getYumiAdChannelId(AdChannel adChannel) {
        // Reads channelId from the default params only; null when the channel, the map or the key
        // is missing.
        String defaultId = null;
        Map<String, String> defaultAdParams = getDefaultAdParams(adChannel);
        if (defaultAdParams != null)
            defaultId = defaultAdParams.get("channelId");
        return defaultId;
    }

    /**
     * 获取zeus平台的版本号
     *
     * @return 版本号
     */
    public static int getZeusSdkVersion() {
        return ZeusSDK.getInstance().getZeusSdkVersion();
    }

    /**
     * 初始化插件
     *
     * @param pluginType 需要初始化的插件
     * @return 初始化后的插件实例
     */
    public static Object initPlugin(int pluginType) {
        return ZeusSDK.getInstance().initChannelPlugin(pluginType);
    }

    /**
     * 是否已同意隐私协议
     *
     * @return 是否同意隐私协议
     */
    public static boolean isAgreePrivacyPolicy() {
        return ZeusSDK.getInstance().isAgreePrivacyPolicy();
    }

    /**
     * 是否是debug模式
     *
     * @return 是否是debug模式
     */
    public static boolean isDebug() {
        return ZeusSDK.getInstance().isDebugMode();
    }

    /**
     * 当前是否包含广告平台
     *
     * @return 包含广告平台时，返回true
     */
    public static boolean isIncludeAd() {
        // True when either ZeusSDK ad flag is set; each call also writes the result to both log
        // outputs.
        boolean hasAd = ZeusSDK.getInstance().isAddAd() || ZeusSDK.getInstance().isAddHermesAd();
        LogUtils.d(TAG, "[isIncludeAd] " + hasAd);
        CPDebugLogUtils.d("[isIncludeAd] " + hasAd);
        return hasAd;
    }

    public static boolean isLandscape() {
        return ZeusSDK.getInstance().isLandscapeGame();
    }

    public static boolean isNeedPackage() {
        return ZeusSDK.getInstance().isNeedPackage();
    }

    /**
     * 判断当前网络是否可用
     *
     * @return 是否可用
     */
    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(ZeusSDK.getInstance().getContext());
    }

    /**
     * 是否是测试环境
     *
     * @return 返回当前是否是测试环境
     */
    public static boolean isTest() {
        return ZeusSDK.getInstance().isTestEnv();
    }

    /**
     * 将Runnable投递到主线程执行
     */
    public static void post(Runnable r) {
        // Queues r on the main thread; it runs after messages already queued, even when called
        // from the main thread.
        if (mainHandler != null) mainHandler.post(r);
    }

    /**
     * delayMillis is measured on the handler's uptime clock, which does not advance while the
     * device is in deep sleep.
     */
    public static void post(Runnable r, long delayMillis) {
        if (mainHandler != null) mainHandler.postDelayed(r, delayMillis);
    }

    public static void setActivityCallback(final ActivityLifecycleAdapter activityCallback) {
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(activityCallback);
    }

    public static void showPrivacyPolicy(Activity activity, boolean isMustReAgree, OnPrivacyPolicyListener onPrivacyPolicyListener) {
        ZeusSDK.getInstance().showPrivacyPolicy(activity, isMustReAgree, onPrivacyPolicyListener);
    }

}
