package com.zeus.sdk.ad.internal.core;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zeus.core.ZeusSDK;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.utils.CPDebugLogUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.AresAdCode;
import com.zeus.sdk.ad.base.IExitAdListener;
import com.zeus.sdk.ad.base.INativeAdListener;
import com.zeus.sdk.ad.base.INativeIconAdListener;
import com.zeus.sdk.ad.base.ISplashAdListener;
import com.zeus.sdk.ad.internal.core.config.AdRuntimeConfig;
import com.zeus.sdk.ad.internal.core.state.AdStateController;
import com.zeus.sdk.ad.plugin.ChannelCallbackHelper;
import com.zeus.sdk.ad.plugin.IAd;
import com.zeus.sdk.ad.tool.PluginTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告代理: holds the channel ad plugins (IAd) that AdInitializer creates, picks one for each
 * request and turns the facade calls into IAd calls; the game's id travels as the IAd posId (the
 * plugin reads its own slot ids).
 * <ul>
 * <li>Choice: the plugin that last answered true to a has query of that type, else the first
 * plugin, in the settings' order, that supports the type.</li>
 * <li>Containers: a banner goes into a full-width strip the delegate adds to the activity's
 * content (the int of showBannerAd is an android.view.Gravity, bottom when it has no vertical
 * gravity); a sized native or native icon ad into a frame of that size and place (pixels; no size
 * uses setNativeAdSize, then full width); a splash without a container into a full-screen frame.
 * Containers are built on the main thread.</li>
 * <li>Denied requests: none when the build has no ads; setBlockAd(true) blocks every type,
 * setBlockAd(true, true) only the video types; after the player has paid the no-ad amount
 * (AdRuntimeConfig, or the "ads_is_no_ad" flag showAdTip keeps) only reward videos show. A denied
 * or plugin-less show is answered with ERROR_AD (channel NONE), or through the listener it came
 * with; a denied exit ad lets the game exit at once.</li>
 * </ul>
 */
public class AdDelegate {
    private static final String TAG = AdDelegate.class.getName();

    private static final String MSG_BLOCKED = "ad is blocked.";

    /**
     * Plugins by plugin type, in the settings' order.
     */
    private final Map<Integer, IAd> plugins = new LinkedHashMap<>();
    /**
     * Per ad type, the plugin whose has query last answered true.
     */
    private final Map<AdType, IAd> readyPlugins = new HashMap<>();
    /**
     * What the last hasRewardAd found, so showRewardAd shows the same kind.
     */
    private AdType rewardType = AdType.VIDEO;
    private final AdStateObserver stateObserver = new AdStateObserver();

    private volatile boolean blockAd;
    private volatile boolean blockVideoOnly;
    private int nativeWidth;
    private int nativeHeight;

    FrameLayout bannerContainer;
    FrameLayout nativeContainer;
    FrameLayout nativeIconContainer;
    FrameLayout splashContainer;

    public void init(Context context) {
        ChannelCallbackHelper.getInstance().setAdInnerCallbackListener(stateObserver);
        LogUtils.d(TAG, "[ad delegate init] plugins=" + plugins.keySet());
    }

    /**
     * Called by AdInitializer for each plugin it has created and initialised.
     */
    public synchronized void addPlugin(int type, IAd plugin) {
        plugins.put(type, plugin);
    }

    public void destroy() {
        removeContainers(null);
        synchronized (this) {
            plugins.clear();
            readyPlugins.clear();
        }
        AdStateController.busy = false;
        LogUtils.d(TAG, "[ad delegate destroy] ");
    }

    public boolean canShowAd(AdType adType, String adId) {
        boolean canShow = adType != null
                && !isDenied(adType, adType == AdType.VIDEO)
                && !(isFullScreen(adType) && AdStateController.busy)
                && pickPlugin(adType) != null;
        LogUtils.d(TAG, "[can show ad] " + adType + "," + adId + "=" + canShow);
        return canShow;
    }

    /**
     * A null type closes every type.
     */
    public void closeAd(AdType adType) {
        synchronized (this) {
            if (adType == null) {
                readyPlugins.clear();
            } else {
                readyPlugins.remove(adType);
            }
        }
        for (IAd plugin : plugins()) {
            plugin.closeAd(adType);
        }
        if (adType == null || isFullScreen(adType)) {
            AdStateController.busy = false;
        }
        removeContainers(adType);
    }

    public void dispatchTouchEvent(MotionEvent ev) {
        for (IAd plugin : plugins()) {
            plugin.dispatchTouchEvent(ev);
        }
    }

    /**
     * IAd has no exit-ad query: true when a plugin supports the type and it is not denied.
     */
    public boolean hasExitAd(Activity activity, String adId) {
        return !isDenied(AdType.EXIT, false) && pickPlugin(AdType.EXIT) != null;
    }

    public boolean hasInterstitialAd(Activity activity, String adId, boolean isLandScape) {
        return !isDenied(AdType.INTERSTITIAL, false) && hasAd(AdType.INTERSTITIAL, activity, adId);
    }

    public boolean hasNativeAd(Activity activity, String adId) {
        return !isDenied(AdType.NATIVE, false) && hasAd(AdType.NATIVE, activity, adId);
    }

    /**
     * VIDEO when a reward video is ready, else INTERSTITIAL_VIDEO when a rewarded interstitial
     * video is, else NONE.
     */
    public AdType hasRewardAd(Activity activity, String adId) {
        AdType type = AdType.NONE;
        if (!isDenied(AdType.VIDEO, true)) {
            if (hasAd(AdType.VIDEO, activity, adId)) {
                type = AdType.VIDEO;
            } else if (hasAd(AdType.INTERSTITIAL_VIDEO, activity, adId)) {
                type = AdType.INTERSTITIAL_VIDEO;
            }
        }
        rewardType = type == AdType.INTERSTITIAL_VIDEO ? type : AdType.VIDEO;
        return type;
    }

    public boolean hasVideoAd(Activity activity, String adId) {
        return !isDenied(AdType.VIDEO, true) && hasAd(AdType.VIDEO, activity, adId);
    }

    public void hideNativeAd() {
        for (IAd plugin : plugins()) {
            plugin.hideNativeAd();
        }
    }

    public void hideNativeIconAd() {
        for (IAd plugin : plugins()) {
            plugin.hideNativeIconAd();
        }
    }

    /**
     * Native ad in the game's own container, or, without one, a custom native ad for the listener.
     */
    public void loadNativeAd(Activity activity, ViewGroup parentView, String nativeId, INativeAdListener listener) {
        if (isDenied(AdType.NATIVE, false)) {
            failNative(listener, AresAdCode.CODE_NATIVE_ERROR, MSG_BLOCKED, nativeId);
            return;
        }
        IAd plugin = takePlugin(AdType.NATIVE);
        if (plugin == null) {
            failNative(listener, AresAdCode.CODE_NATIVE_ERROR, noPluginMessage(AdType.NATIVE), nativeId);
            return;
        }
        plugin.showNativeAd(activity, parentView, nativeId, false, listener);
    }

    public void showNativeAd(Activity activity, String nativeId, boolean isLandScape, int width, int height,
                             int marginLeft, int marginTop) {
        IAd plugin = allowedPlugin(AdType.NATIVE, nativeId, false);
        if (plugin != null) {
            runOnMain(new NativeShowTask(this, plugin, activity, nativeId, width, height, marginLeft, marginTop));
        }
    }

    public void loadNativeIconAd(Activity activity, String iconAdId, boolean isLandScape, int width, int height,
                                 int marginLeft, int marginTop, INativeIconAdListener listener) {
        IAd plugin = iconPlugin(iconAdId, listener);
        if (plugin != null) {
            runOnMain(new NativeIconShowTask(this, plugin, activity, iconAdId, width, height, marginLeft,
                    marginTop, listener));
        }
    }

    public void showNativeIconAd(Activity activity, String iconAdId, boolean isLandScape,
                                 INativeIconAdListener listener) {
        IAd plugin = iconPlugin(iconAdId, listener);
        if (plugin != null) {
            plugin.showNativeIconAd(activity, null, iconAdId, false, listener);
        }
    }

    /**
     * The containers of a destroyed activity are dropped with it.
     */
    public void onActivityDestroy(Activity activity) {
        for (IAd plugin : plugins()) {
            plugin.onActivityDestroy(activity);
        }
        if (bannerContainer != null && bannerContainer.getContext() == activity) {
            bannerContainer = null;
        }
        if (nativeContainer != null && nativeContainer.getContext() == activity) {
            nativeContainer = null;
        }
        if (nativeIconContainer != null && nativeIconContainer.getContext() == activity) {
            nativeIconContainer = null;
        }
        if (splashContainer != null && splashContainer.getContext() == activity) {
            splashContainer = null;
        }
    }

    /**
     * True when a plugin has handled the back press.
     */
    public boolean onBackPressed() {
        for (IAd plugin : plugins()) {
            if (plugin.onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies to the requests that follow.
     */
    public void setBlockAd(boolean isBlock, boolean videoOnly) {
        LogUtils.d(TAG, "[set block ad] " + isBlock + ",videoOnly=" + videoOnly);
        CPDebugLogUtils.d("[set block ad] " + isBlock + ",videoOnly=" + videoOnly);
        blockAd = isBlock;
        blockVideoOnly = videoOnly;
    }

    public void setNativeAdSize(int width, int height) {
        nativeWidth = width;
        nativeHeight = height;
        for (IAd plugin : plugins()) {
            plugin.setNativeAdSize(width, height);
        }
    }

    public void showBannerAd(Activity activity, int gravity, String bannerId) {
        IAd plugin = allowedPlugin(AdType.BANNER, bannerId, false);
        if (plugin != null) {
            runOnMain(new BannerShowTask(this, plugin, activity, gravity, bannerId));
        }
    }

    public void showExitAd(Activity activity, String adId, IExitAdListener listener) {
        IAd plugin = isDenied(AdType.EXIT, false) ? null : pickPlugin(AdType.EXIT);
        if (plugin == null) {
            LogUtils.d(TAG, "[no exit ad] exit at once.");
            if (listener != null) {
                listener.onExit();
            }
            return;
        }
        plugin.showExitAd(activity, adId, listener);
    }

    public void showInterstitialAd(Activity activity, String adId, boolean isLandScape) {
        IAd plugin = allowedPlugin(AdType.INTERSTITIAL, adId, false);
        if (plugin != null) {
            AdStateController.busy = true;
            plugin.showInterstitialAd(activity, adId, false);
        }
    }

    public void showInterstitialVideoAd(Activity activity, String adId, boolean isReward) {
        IAd plugin = allowedPlugin(AdType.INTERSTITIAL_VIDEO, adId, isReward);
        if (plugin != null) {
            AdStateController.busy = true;
            plugin.showInterstitialVideoAd(activity, adId, isReward);
        }
    }

    /**
     * Shows the kind the last hasRewardAd found: a rewarded interstitial video, or a reward video.
     */
    public void showRewardAd(Activity activity, String adId) {
        if (rewardType == AdType.INTERSTITIAL_VIDEO) {
            showInterstitialVideoAd(activity, adId, true);
        } else {
            showVideoAd(activity, adId, false);
        }
    }

    public void showSplashAd(Activity activity, Class<Activity> clazz, ViewGroup container, int channel,
                             String adId, ISplashAdListener listener) {
        IAd plugin = isDenied(AdType.SPLASH, false) ? null : pickPlugin(AdType.SPLASH);
        if (plugin == null) {
            String msg = isDenied(AdType.SPLASH, false) ? MSG_BLOCKED : noPluginMessage(AdType.SPLASH);
            LogUtils.w(TAG, "[splash ad failed] " + msg);
            if (listener != null) {
                listener.onAdFailed(msg);
            }
            return;
        }
        plugin.showSplashAd(activity, clazz, container, channel, adId, listener);
    }

    /**
     * A splash over the whole activity, in a frame of the delegate's, removed when the ad closes
     * or fails.
     */
    public void showSplashAd(Activity activity, String splashId) {
        IAd plugin = isDenied(AdType.SPLASH, false) ? null : pickPlugin(AdType.SPLASH);
        if (plugin == null) {
            LogUtils.w(TAG, "[splash ad failed] denied or no plugin.");
            return;
        }
        runOnMain(new SplashShowTask(this, plugin, activity, splashId));
    }

    public void showVideoAd(Activity activity, String adId, boolean isLandscape) {
        IAd plugin = allowedPlugin(AdType.VIDEO, adId, true);
        if (plugin != null) {
            AdStateController.busy = true;
            plugin.showVideoAd(activity, null, adId, true);
        }
    }

    // ---- run on the main thread by the show tasks ----

    void showBannerInContainer(IAd plugin, Activity activity, int gravity, String bannerId) {
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (vertical == 0 ? Gravity.BOTTOM : vertical) | Gravity.CENTER_HORIZONTAL);
        bannerContainer = placeContainer(bannerContainer, activity, params);
        plugin.showBannerAd(activity, bannerContainer, bannerId, false);
    }

    void showNativeInContainer(IAd plugin, Activity activity, String nativeId, int width, int height,
                               int marginLeft, int marginTop) {
        nativeContainer = placeContainer(nativeContainer, activity,
                sizedParams(width, height, marginLeft, marginTop));
        plugin.showNativeAd(activity, nativeContainer, nativeId, false, null);
    }

    void showNativeIconInContainer(IAd plugin, Activity activity, String iconAdId, int width, int height,
                                   int marginLeft, int marginTop, INativeIconAdListener listener) {
        nativeIconContainer = placeContainer(nativeIconContainer, activity,
                sizedParams(width, height, marginLeft, marginTop));
        plugin.showNativeIconAd(activity, nativeIconContainer, iconAdId, false, listener);
    }

    void showSplashInContainer(IAd plugin, Activity activity, String splashId) {
        splashContainer = placeContainer(splashContainer, activity, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        plugin.showSplashAd(activity, null, splashContainer, 0, splashId,
                new SplashContainerListener(this, splashContainer));
    }

    /**
     * Called by SplashContainerListener once its splash has closed or failed.
     */
    void onSplashDone(FrameLayout container) {
        if (splashContainer == container) {
            splashContainer = null;
        }
        removeView(container);
    }

    // ---- helpers ----

    private synchronized List<IAd> plugins() {
        return new ArrayList<>(plugins.values());
    }

    private IAd pickPlugin(AdType adType) {
        for (IAd plugin : plugins()) {
            if (plugin.isSupport(adType)) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * The plugin that has just said it has an ad of this type, else the first that supports it.
     */
    private IAd takePlugin(AdType adType) {
        IAd plugin;
        synchronized (this) {
            plugin = readyPlugins.remove(adType);
            if (plugin != null && !plugins.containsValue(plugin)) {
                plugin = null;
            }
        }
        return plugin != null ? plugin : pickPlugin(adType);
    }

    private boolean hasAd(AdType adType, Activity activity, String adId) {
        for (IAd plugin : plugins()) {
            if (!plugin.isSupport(adType)) {
                continue;
            }
            boolean has;
            switch (adType) {
                case INTERSTITIAL:
                    has = plugin.hasInterstitialAd(activity, adId);
                    break;
                case INTERSTITIAL_VIDEO:
                    has = plugin.hasInterstitialVideoAd(activity, adId);
                    break;
                case VIDEO:
                    has = plugin.hasVideoAd(activity, adId);
                    break;
                case NATIVE:
                    has = plugin.hasNativeAd(activity, adId);
                    break;
                default:
                    has = false;
                    break;
            }
            if (has) {
                synchronized (this) {
                    readyPlugins.put(adType, plugin);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The plugin for a show request, or null when the request is denied or no plugin supports the
     * type; the game then gets ERROR_AD.
     */
    private IAd allowedPlugin(AdType adType, String adId, boolean isReward) {
        String msg = null;
        IAd plugin = null;
        if (isDenied(adType, isReward)) {
            msg = MSG_BLOCKED;
        } else {
            plugin = takePlugin(adType);
            if (plugin == null) {
                msg = noPluginMessage(adType);
            }
        }
        if (msg != null) {
            LogUtils.w(TAG, "[show ad refused] " + adType + "," + adId + ": " + msg);
            CPDebugLogUtils.e("[show ad refused] " + adType + "," + adId + ": " + msg);
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.NONE, AdCallbackType.ERROR_AD, 0, msg,
                    adType, adId, isReward);
        }
        return plugin;
    }

    private IAd iconPlugin(String iconAdId, INativeIconAdListener listener) {
        int code = 0;
        String msg = null;
        IAd plugin = null;
        if (isDenied(AdType.NATIVE_ICON, false)) {
            code = AresAdCode.CODE_NATIVE_ICON_CAN_NOT_SHOW;
            msg = MSG_BLOCKED;
        } else {
            plugin = pickPlugin(AdType.NATIVE_ICON);
            if (plugin == null) {
                code = AresAdCode.CODE_NATIVE_ICON_ERROR;
                msg = noPluginMessage(AdType.NATIVE_ICON);
            }
        }
        if (msg != null) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.NONE, AdCallbackType.ERROR_AD, code, msg,
                    AdType.NATIVE_ICON, iconAdId, false);
            if (listener != null) {
                PluginTools.post(new ListenerFailTask(null, listener, code, msg));
            }
        }
        return plugin;
    }

    private void failNative(INativeAdListener listener, int code, String msg, String nativeId) {
        ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.NONE, AdCallbackType.ERROR_AD, code, msg,
                AdType.NATIVE, nativeId, false);
        if (listener != null) {
            PluginTools.post(new ListenerFailTask(listener, null, code, msg));
        }
    }

    private boolean isDenied(AdType adType, boolean isReward) {
        if (!PluginTools.isIncludeAd()) {
            return true;
        }
        if (blockAd && (!blockVideoOnly || adType == AdType.VIDEO || adType == AdType.INTERSTITIAL_VIDEO)) {
            return true;
        }
        return !isReward && isNoAd();
    }

    /**
     * The player has paid at least the no-ad amount.
     */
    private boolean isNoAd() {
        if (ZeusCache.getInstance().getBoolean("ads_is_no_ad")) {
            return true;
        }
        float noAdAmount = AdRuntimeConfig.getNoAdAmount();
        return noAdAmount > 0f && ZeusSDK.getInstance().getPayAmount() / 100.0f >= noAdAmount;
    }

    private static boolean isFullScreen(AdType adType) {
        return adType == AdType.INTERSTITIAL || adType == AdType.INTERSTITIAL_VIDEO || adType == AdType.VIDEO;
    }

    private static String noPluginMessage(AdType adType) {
        return "no ad plugin supports " + adType + ".";
    }

    private FrameLayout.LayoutParams sizedParams(int width, int height, int marginLeft, int marginTop) {
        int w = width > 0 ? width : (nativeWidth > 0 ? nativeWidth : ViewGroup.LayoutParams.MATCH_PARENT);
        int h = height > 0 ? height : (nativeHeight > 0 ? nativeHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h, Gravity.TOP | Gravity.LEFT);
        params.leftMargin = marginLeft;
        params.topMargin = marginTop;
        return params;
    }

    /**
     * Reuses the container when it is still in this activity's content, else builds a new one there.
     */
    private static FrameLayout placeContainer(FrameLayout container, Activity activity,
                                              FrameLayout.LayoutParams params) {
        if (container != null && container.getContext() == activity && container.getParent() != null) {
            container.setLayoutParams(params);
            return container;
        }
        removeView(container);
        FrameLayout newContainer = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(newContainer, params);
        return newContainer;
    }

    private void removeContainers(AdType adType) {
        if (adType == null || adType == AdType.BANNER) {
            removeView(bannerContainer);
            bannerContainer = null;
        }
        if (adType == null || adType == AdType.NATIVE) {
            removeView(nativeContainer);
            nativeContainer = null;
        }
        if (adType == null || adType == AdType.NATIVE_ICON) {
            removeView(nativeIconContainer);
            nativeIconContainer = null;
        }
        if (adType == null || adType == AdType.SPLASH) {
            removeView(splashContainer);
            splashContainer = null;
        }
    }

    private static void removeView(View view) {
        if (view == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } else {
            PluginTools.post(new ContainerRemoveTask(view));
        }
    }

    private static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            PluginTools.post(task);
        }
    }
}
