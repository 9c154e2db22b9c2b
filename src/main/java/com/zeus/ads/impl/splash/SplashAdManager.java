/*
 * Runs splash ads through one shared manager. launchSplashActivity opens a dedicated splash
 * activity for a scene, and show takes the first configured ad plugin that yields a splash ad and
 * displays it in the caller's container. Each entry point checks its preconditions in a fixed
 * order and reports the first failure to the registered listener, if there is one, without
 * throwing. Events from the plugin's ad come back through a single SplashListenerProxy, which
 * reads the listener and scene fields kept here, so setAdListener has to come before show for the
 * caller to hear the result.
 */
package com.zeus.ads.impl.splash;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zeus.ads.api.ZeusAdsCode;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.api.splash.ISplashAd;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.ads.impl.api.ZeusAdsDebugLog;
import com.zeus.ads.impl.api.activity.ZeusSplashAdActivity;
import com.zeus.ads.impl.core.manager.AdPluginManager;
import com.zeus.ads.impl.core.manager.AdSceneManager;
import com.zeus.ads.impl.core.manager.config.AdKeyConfig;
import com.zeus.core.utils.NetworkUtils;
import com.zeus.core.utils.LogUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SplashAdManager implements ISplashAd {
    static final String TAG = SplashAdManager.class.getName();
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built manager to
     * other threads.
     */
    private static volatile SplashAdManager instance = null;

    private static final Object lock = new Object();
    private ISplashAd splashAd;
    /**
     * Package-private so SplashListenerProxy can read it. It is null until setAdListener is called
     * and again after destroy, and every use checks it for null first.
     */
    ISplashAdListener listener;
    /**
     * Scene of the latest show call, kept for proxy callbacks that carry no scene of their own.
     */
    String scene;
    private ISplashAdListener forwardingListener = new SplashListenerProxy(this);

    private SplashAdManager() {
    }

    public static SplashAdManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SplashAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Checks, in order, a null activity, no network, an empty scene and the splash block flag. The
     * first that fails is reported to the listener and logged, and nothing is started; otherwise
     * ZeusSplashAdActivity is launched with the scene under EXTRA_SPLASH_SCENE. It does not check
     * the scene limit or write debug log events.
     */
    public void launchSplashActivity(Activity activity, String scene) {
        LogUtils.d(TAG, "[开始请求展示开屏广告] " + scene);
        if (activity == null) {
            if (this.listener != null) {
                this.listener.onAdError(ZeusAdsCode.CODE_SPLASH_CONTEXT_NULL, "activity or container is null.");
            }
            LogUtils.e(TAG, "[开屏广告展示失败] activity or container is null.");
        } else if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            if (this.listener != null) {
                this.listener.onAdError(ZeusAdsCode.CODE_NETWORK_ERROR, "无网络连接");
            }
            LogUtils.e(TAG, "[开屏广告展示失败] 无网络连接");
        } else if (TextUtils.isEmpty(scene)) {
            if (this.listener != null) {
                this.listener.onAdError(ZeusAdsCode.CODE_SPLASH_ERROR, "scene is null.");
            }
            LogUtils.e(TAG, "[开屏广告展示失败] scene is null.");
        } else if (AdPluginManager.isBlockSplashAd()) {
            if (this.listener != null) {
                this.listener.onAdError(ZeusAdsCode.CODE_SPLASH_ERROR, "isBlockSplashAd=true.");
            }
            LogUtils.e(TAG, "[开屏广告展示失败] isBlockSplashAd=true.");
        } else {
            Intent intent = new Intent(activity, ZeusSplashAdActivity.class);
            intent.putExtra("EXTRA_SPLASH_SCENE", scene);
            activity.startActivity(intent);
        }
    }

    @Override // com.zeus.ads.api.splash.ISplashAd
    public void destroy() {
        LogUtils.d(TAG, "[开屏广告 destroy] ");
        if (this.splashAd != null) {
            this.splashAd.destroy();
            this.splashAd = null;
        }
        this.listener = null;
    }

    @Override // com.zeus.ads.api.splash.ISplashAd
    public void setAdListener(ISplashAdListener adListener) {
        LogUtils.d(TAG, "[开屏广告设置回调监听器对象] " + adListener);
        this.listener = adListener;
    }

    @Override // com.zeus.ads.api.splash.ISplashAd
    public void show(Activity activity, ViewGroup container, int timeout, String scene) {
        this.scene = scene;
        LogUtils.d(TAG, "[开始请求展示开屏广告] " + scene);
        ZeusAdsDebugLog.callShow(AdType.SPLASH, scene);
        ZeusAdsDebugLog.onRequest(AdType.SPLASH, scene);
        IAdPlugin adPlugin;
        if (activity == null || container == null) {
            if (this.listener != null) {
                this.listener.onAdError(ZeusAdsCode.CODE_SPLASH_CONTEXT_NULL, "activity or container is null.");
            }
            LogUtils.e(TAG, "[开屏广告请求失败] activity or container is null.");
            ZeusAdsDebugLog.onFailed(AdType.SPLASH, scene, ZeusAdsCode.CODE_SPLASH_CONTEXT_NULL, "activity or container is null.");
        } else if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            if (this.listener != null) {
                this.listener.onAdError(ZeusAdsCode.CODE_NETWORK_ERROR, "无网络连接");
            }
            LogUtils.e(TAG, "[开屏广告请求失败] 无网络连接");
            ZeusAdsDebugLog.onFailed(AdType.SPLASH, scene, ZeusAdsCode.CODE_NETWORK_ERROR, "无网络连接");
        } else if (AdPluginManager.isBlockSplashAd()) {
            if (this.listener != null) {
                this.listener.onAdError(ZeusAdsCode.CODE_SPLASH_ERROR, "isBlockSplashAd=true.");
            }
            LogUtils.e(TAG, "[开屏广告请求失败] isBlockSplashAd=true.");
            ZeusAdsDebugLog.onFailed(AdType.SPLASH, scene, ZeusAdsCode.CODE_SPLASH_ERROR, "isBlockSplashAd=true.");
        } else if (AdSceneManager.isSceneLimitEnabled() && !AdSceneManager.isSceneAllowed(AdType.SPLASH, scene)) {
            if (this.listener != null) {
                this.listener.onAdError(ZeusAdsCode.CODE_SPLASH_ERROR, "[开屏广告不能展示此场景] " + scene);
            }
            ZeusAdsDebugLog.onFailed(AdType.SPLASH, scene, ZeusAdsCode.CODE_SPLASH_ERROR, "[开屏广告不能展示此场景] " + scene);
        } else {
            // Plugins are tried in the order AdPluginManager returns them. One without a key map
            // or a splashPosId is skipped, and the first that returns a non-null ad ends the
            // search. An ad from an earlier show is destroyed, not shown again.
            if (this.splashAd != null) {
                this.splashAd.destroy();
                this.splashAd = null;
            }
            // A null or empty plugin list is reported as no available ad platform. A list in which
            // no plugin yields an ad is reported as no available ad plugin.
            List<IAdPlugin> adPlugins = AdPluginManager.getAdPlugins(AdType.SPLASH);
            if (adPlugins != null && adPlugins.size() > 0) {
                Iterator<IAdPlugin> it = adPlugins.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    adPlugin = it.next();
                    if (adPlugin != null) {
                        Map<String, String> adKeyMap = AdKeyConfig.getAdKeys(adPlugin.getAdPlatform());
                        if (adKeyMap == null) {
                            continue;
                        } else {
                            // Title and description may be absent from the map and are then passed
                            // on as null; only the position id must be non-empty.
                            String posId = adKeyMap.get("splashPosId");
                            String adTitle = adKeyMap.get("splashAdTitle");
                            String adDesc = adKeyMap.get("splashAdDesc");
                            if (!TextUtils.isEmpty(posId)) {
                                this.splashAd = adPlugin.getSplashAd(activity, posId, adTitle, adDesc, scene);
                                if (this.splashAd != null) {
                                    break;
                                }
                            } else {
                                continue;
                            }
                        }
                    }
                }
                // The proxy is attached before show so that load, show and error events from the
                // plugin are logged and forwarded. Example: if the first plugin has no splashPosId
                // and the second returns an ad, the second ad is shown and the method returns
                // here.
                if (this.splashAd != null) {
                    this.splashAd.setAdListener(this.forwardingListener);
                    this.splashAd.show(activity, container, timeout, scene);
                    return;
                }
                if (this.listener != null) {
                    this.listener.onAdError(ZeusAdsCode.CODE_SPLASH_ERROR, "[开屏广告无法展示] 未找到可用的广告插件");
                }
                ZeusAdsDebugLog.onFailed(AdType.SPLASH, scene, ZeusAdsCode.CODE_SPLASH_ERROR, "[开屏广告无法展示] 未找到可用的广告插件");
            } else {
                if (this.listener != null) {
                    this.listener.onAdError(ZeusAdsCode.CODE_SPLASH_ERROR, "[开屏广告无法展示] 未找到可用的广告平台");
                }
                ZeusAdsDebugLog.onFailed(AdType.SPLASH, scene, ZeusAdsCode.CODE_SPLASH_ERROR, "[开屏广告无法展示] 未找到可用的广告平台");
            }
        }
    }
}
