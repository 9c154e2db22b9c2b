/*
 * Adapts the Xiaomi Mimo ad SDK to the plugin's generic ad interface. It turns splash, banner,
 * interstitial, video and native requests into the Mi*Ad wrappers, caching one wrapper per type.
 * Each request first checks the static app id set by MiAdProxyApplication, and every type except
 * splash also checks its init flag. It then reads the current position id from PluginTools and
 * destroys the cached wrapper when that id or the hosting activity has changed. Failed checks are
 * reported through ChannelCallbackHelper, or through the listener for splash. The has* methods
 * answer from the cached wrapper or, when none fits, post a create-and-preload task and return
 * false, and closeAd tears wrappers down and forgets their activity hash.
 */
package com.zeus.sdk;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.ActivityCallbackHelper;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.MiBannerAd;
import com.zeus.sdk.ad.MiInterstitialAd;
import com.zeus.sdk.ad.MiNativeAd;
import com.zeus.sdk.ad.MiSplashAd;
import com.zeus.sdk.ad.MiVideoAd;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.AresAdCode;
import com.zeus.sdk.ad.base.INativeAdListener;
import com.zeus.sdk.ad.base.ISplashAdListener;
import com.zeus.sdk.ad.base.lifecycle.ActivityLifecycleAdapter;
import com.zeus.sdk.ad.plugin.ChannelCallbackHelper;
import com.zeus.sdk.ad.plugin.IAdAdapter;
import com.zeus.sdk.ad.tool.PluginTools;

import java.util.HashMap;
import java.util.Map;

public class MiAd extends IAdAdapter {

    private static final String TAG = MiAd.class.getName();
    /**
     * Mimo SDK Version
     */
    private static final int AD_SDK_VERSION = 10513;
    /**
     * Runtime permissions requested for the Xiaomi channel after an activity is created; see init.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
                                                 Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * AdType:ActivityHashCode
     */
    private Map<AdType, Integer> mActivityHashValue = new HashMap<>();
    /**
     * 横幅广告posId
     */
    private String mBannerPosId;
    /**
     * 开屏广告posId
     */
    private String mSplashPosId;
    /**
     * 插屏广告posId
     */
    private String mInterstitialPosId;
    /**
     * 视频广告posId
     */
    private String mVideoPosId;
    /**
     * 原生广告posId
     */
    private String mNativePosId;

    /**
     * Cached wrappers, one per ad type. Each is destroyed and set to null when its position id or
     * its activity changes, or when it is closed, and the next request for that type recreates it.
     */
    private MiBannerAd mBannerAd;
    private MiInterstitialAd mInterstitialAd;
    private MiVideoAd mVideoAd;
    private MiSplashAd mSplashAd;
    private MiNativeAd mNativeAd;

    public MiAd(Activity activity) {

    }

    @Override
    public AdChannel getAdChannel() {
        return AdChannel.XIAOMI_AD;
    }

    @Override
    public void init() {
        LogUtils.i(TAG, "[xiaomi ad plugin init] version=v1.14.0");
        LogUtils.i(TAG, "[xiaomi ad sdk init] version=" + PluginTools.getAdSdkVersion(AdChannel.XIAOMI_AD));
        // Compares the installed Mimo SDK version against AD_SDK_VERSION; what happens on a
        // mismatch is left to PluginTools.
        PluginTools.checkAdSdkVersion(AD_SDK_VERSION);
        // The permission request is delayed by 8000 ms after activity creation. The activity is
        // read from AresAdSdk only when the runnable fires, and the request is skipped if none is
        // current at that moment.
        ActivityCallbackHelper.getInstance().setActivityCallback(new ActivityLifecycleAdapter() {
            @Override
            public void onCreate() {
                PluginTools.post(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = AresAdSdk.getInstance().getActivity();
                        if (activity != null) {
                            LogUtils.d(TAG, "[targetSdkVersion] " + Build.VERSION.SDK_INT);
                            LogUtils.d(TAG, "[xiaomi ad request permission] ");
                            AresAdSdk.getInstance().requestPermission(AresAdSdk.getInstance().getActivity(),
                                    PERMISSIONS, AdChannel.XIAOMI_AD);
                        }
                    }
                }, 8000L);
            }
        });
    }

    /**
     * Checks run in order: app id, position id, activity, container. The first failure goes only
     * to the listener, if it is non-null, and no ad is created. Unlike the other types, the init
     * flag sInit is not checked here.
     */
    @Override
    public void showSplashAd(Activity activity, Class<Activity> activityClass, ViewGroup viewGroup,
                      int defaultSplashId, String event, ISplashAdListener listener) {
        if (TextUtils.isEmpty(MiAdProxyApplication.sInitAppId)) {
            if (listener != null) {
                listener.onAdFailed("appId is null.");
            }
            return;
        }
        // The position id is re-read on every call, so a changed configuration applies to the next
        // splash.
        mSplashPosId = PluginTools.getSplashId(AdChannel.XIAOMI_AD);
        if (TextUtils.isEmpty(mSplashPosId)) {
            if (listener != null) {
                listener.onAdFailed("splash posId is null.");
            }
            return;
        }
        if (activity == null) {
            if (listener != null) {
                listener.onAdFailed("activity is null.");
            }
            return;
        }
        if (viewGroup == null) {
            if (listener != null) {
                listener.onAdFailed("splash container is null.");
            }
            return;
        }
        checkAdPermission(activity);
        // Kept in mSplashAd so that closeAd(SPLASH) or closeAd(null) can destroy it later.
        mSplashAd = new MiSplashAd(activity, viewGroup, mSplashPosId, event, listener);
    }

    /**
     * Failures go to ChannelCallbackHelper as ERROR_AD with a banner code, carrying event and
     * cacheFirst back to the caller. The activity null check must stay ahead of the hash
     * comparison below, which calls activity.hashCode().
     */
    @Override
    public void showBannerAd(Activity activity, ViewGroup container, String event, boolean cacheFirst) {
        String appId = PluginTools.getAppId(AdChannel.XIAOMI_AD);
        if (!TextUtils.isEmpty(appId) && !appId.equals(MiAdProxyApplication.sInitAppId)) {
        }
        // An empty sInitAppId means MiAdProxyApplication never started the SDK; this case is
        // reported with CODE_BANNER_ID_NULL.
        if (TextUtils.isEmpty(MiAdProxyApplication.sInitAppId)) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, AdCallbackType.ERROR_AD,
                    AresAdCode.CODE_BANNER_ID_NULL, "appId is null.", AdType.BANNER, event, cacheFirst);
            return;
        }
        // sInit only becomes true from the Mimo init success callback, so any request made before
        // that callback arrives fails here.
        if (!MiAdProxyApplication.sInit) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, AdCallbackType.ERROR_AD,
                    AresAdCode.CODE_BANNER_ERROR, "MimoSdk no init.", AdType.BANNER, event, cacheFirst);
            return;
        }
        // Example: the cached id is A and the config now returns B, so the old banner is
        // destroyed, mBannerPosId becomes B and a new wrapper is built below. If the config
        // returns empty, the previously stored id is kept. Because this runs before the container
        // and activity checks, even a request that later fails drops a stale banner.
        String bannerId = PluginTools.getBannerId(AdChannel.XIAOMI_AD);
        if (!TextUtils.isEmpty(bannerId) && !bannerId.equals(mBannerPosId)) {
            if (mBannerAd != null) {
                mBannerAd.destroyAd();
                mBannerAd = null;
            }
            mBannerPosId = bannerId;
        }
        if (TextUtils.isEmpty(mBannerPosId)) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, AdCallbackType.ERROR_AD,
                    AresAdCode.CODE_BANNER_ID_NULL, "banner posId is null.", AdType.BANNER, event, cacheFirst);
            return;
        }
        if (container == null) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, AdCallbackType.ERROR_AD,
                    AresAdCode.CODE_BANNER_CONTAINER_NULL, "banner container is null.",
                    AdType.BANNER, event, cacheFirst);
            return;
        }
        if (activity == null) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, AdCallbackType.ERROR_AD,
                    AresAdCode.CODE_BANNER_CONTEXT_NULL, "activity is null.",
                    AdType.BANNER, event, cacheFirst);
            return;
        }
        // Activity identity is tracked by hashCode for each ad type. A banner built for a
        // different activity is destroyed so the new one binds to the current activity and
        // container. On the first request no hash is stored, so this step is skipped.
        if (mActivityHashValue.get(AdType.BANNER) != null) {
            if (mActivityHashValue.get(AdType.BANNER) != activity.hashCode() && mBannerAd != null) {
                mBannerAd.destroyAd();
                mBannerAd = null;
            }
        }
        mActivityHashValue.put(AdType.BANNER, activity.hashCode());
        checkAdPermission(activity);
        // An existing wrapper is reused when the id and activity are unchanged, even if a
        // different container is passed, because the container is only given at construction.
        if (mBannerAd == null) {
            mBannerAd = new MiBannerAd(activity, container, mBannerPosId);
        }
        // Event and cacheFirst are updated on every call, including for a reused wrapper, before
        // loading starts.
        mBannerAd.setParams(event, cacheFirst);
        mBannerAd.loadAd();
    }

    /**
     * Returns false at once when there is no wrapper or the configured id differs from the cached
     * one. In that case it posts a task that creates the wrapper with cacheFirst false and
     * preloads it with loadAd(true), so later calls can ask the wrapper directly. Validation
     * failures inside that task go to ChannelCallbackHelper rather than into this return value.
     */
    @Override
    public boolean hasInterstitialAd(final Activity activity, final String event) {
        boolean has;
        String interstitialId = PluginTools.getInterstitialId(AdChannel.XIAOMI_AD);
        if (mInterstitialAd == null || (!TextUtils.isEmpty(interstitialId) && !interstitialId.equals(mInterstitialPosId))) {
            PluginTools.post(new Runnable() {
                @Override
                public void run() {
                    if (createInterstitialAd(activity, event, false)) {
                        mInterstitialAd.loadAd(true);
                    }
                }
            });
            has = false;
        } else {
            has = mInterstitialAd.hasInterstitialAd();
        }
        return has;
    }

    /**
     * Shared setup for the has and show paths. It applies the same checks as showBannerAd except
     * the container check, and rebinds to a new activity by destroying the old wrapper. It returns
     * true only once mInterstitialAd is non-null with its params set, so callers must test the
     * result before touching mInterstitialAd.
     */
    private boolean createInterstitialAd(Activity activity, String event, boolean cacheFirst) {
        String appId = PluginTools.getAppId(AdChannel.XIAOMI_AD);
        if (!TextUtils.isEmpty(appId) && !appId.equals(MiAdProxyApplication.sInitAppId)) {
        }
        if (TextUtils.isEmpty(MiAdProxyApplication.sInitAppId)) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, AdCallbackType.ERROR_AD,
                    AresAdCode.CODE_INTERSTITIAL_ID_NULL, "appId is null.",
                    AdType.INTERSTITIAL, event, cacheFirst);
            return false;
        }
        if (!MiAdProxyApplication.sInit) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, AdCallbackType.ERROR_AD,
                    AresAdCode.CODE_INTERSTITIAL_ERROR, "MimoSdk no init.",
                    AdType.INTERSTITIAL, event, cacheFirst);
            return false;
        }
        String interstitialId = PluginTools.getInterstitialId(AdChannel.XIAOMI_AD);
        // The id change is handled before the activity check, so a request that then fails on a
        // null activity still leaves mInterstitialAd null.
        if (!TextUtils.isEmpty(interstitialId) && !interstitialId.equals(mInterstitialPosId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.destroyAd();
                mInterstitialAd = null;
            }
            mInterstitialPosId = interstitialId;
        }
        if (TextUtils.isEmpty(mInterstitialPosId)) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, AdCallbackType.ERROR_AD,
                    AresAdCode.CODE_INTERSTITIAL_ID_NULL, "interstitial posId is null.",
                    AdType.INTERSTITIAL, event, cacheFirst);
            return false;
        }
        if (activity == null) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, AdCallbackType.ERROR_AD,
                    AresAdCode.CODE_INTERSTITIAL_CONTEXT_NULL, "activity is null.",
                    AdType.INTERSTITIAL, event, cacheFirst);
            return false;
        }
        if (mActivityHashValue.get(AdType.INTERSTITIAL) != null) {
            if (mActivityHashValue.get(AdType.INTERSTITIAL) != activity.hashCode() && mInterstitialAd != null) {
                mInterstitialAd.destroyAd();
                mInterstitialAd = null;
            }
        }
        // The hash is recorded even when the wrapper is reused, so the next call compares against
        // this activity.
        mActivityHashValue.put(AdType.INTERSTITIAL, activity.hashCode());
        checkAdPermission(activity);
        if (mInterstitialAd == null) {
            mInterstitialAd = new MiInterstitialAd(activity, mInterstitialPosId);
        }
        mInterstitialAd.setParams(event, cacheFirst);
        return true;
    }

    @Override
    public void showInterstitialAd(Activity activity, String event, boolean cacheFirst) {
        // The show path calls loadAd() with no argument, while the preload in hasInterstitialAd
        // passes true.
        if (createInterstitialAd(activity, event, cacheFirst)) {
            mInterstitialAd.setParams(event, cacheFirst);
            mInterstitialAd.loadAd();
        }
    }

    /**
     * Same preload-on-miss pattern as hasInterstitialAd. Once a suitable wrapper exists, the
     * answer comes from the wrapper's hasVideoAd, with the event passed through.
     */
    @Override
    public boolean hasVideoAd(final Activity activity, final String event) {
        boolean has;
        String videoId = PluginTools.getVideoId(AdChannel.XIAOMI_AD);
        if (mVideoAd == null || (!TextUtils.isEmpty(videoId) && !videoId.equals(mVideoPosId))) {
            PluginTools.post(new Runnable() {
                @Override
                public void run() {
                    if (createVideoAd(activity, event, false)) {
                        mVideoAd.loadAd(true);
                    }
                }
            });
            has = false;
        } else {
            has = mVideoAd.hasVideoAd(event);
        }
        return has;
    }

    /**
     * Mirrors createInterstitialAd for video. The only difference is that every failure before the
     * activity check uses the generic CODE_VIDEO_ERROR rather than a type-specific id-null code.
     */
    private boolean createVideoAd(Activity activity, String event, boolean cacheFirst) {
        String appId = PluginTools.getAppId(AdChannel.XIAOMI_AD);
        if (!TextUtils.isEmpty(appId) && !appId.equals(MiAdProxyApplication.sInitAppId)) {
        }
        if (TextUtils.isEmpty(MiAdProxyApplication.sInitAppId)) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, AdCallbackType.ERROR_AD,
                    AresAdCode.CODE_VIDEO_ERROR, "appId is null.",
                    AdType.VIDEO, event, cacheFirst);
            return false;
        }
        if (!MiAdProxyApplication.sInit) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, AdCallbackType.ERROR_AD,
                    AresAdCode.CODE_VIDEO_ERROR, "MimoSdk no init.",
                    AdType.VIDEO, event, cacheFirst);
            return false;
        }
        String videoId = PluginTools.getVideoId(AdChannel.XIAOMI_AD);
        if (!TextUtils.isEmpty(videoId) && !videoId.equals(mVideoPosId)) {
            if (mVideoAd != null) {
                mVideoAd.destroyAd();
                mVideoAd = null;
            }
            mVideoPosId = videoId;
        }
        if (TextUtils.isEmpty(mVideoPosId)) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, AdCallbackType.ERROR_AD,
                    AresAdCode.CODE_VIDEO_ERROR, "video posId is null.",
                    AdType.VIDEO, event, cacheFirst);
            return false;
        }
        if (activity == null) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, AdCallbackType.ERROR_AD,
                    AresAdCode.CODE_VIDEO_CONTEXT_NULL, "activity is null.",
                    AdType.VIDEO, event, cacheFirst);
            return false;
        }
        if (mActivityHashValue.get(AdType.VIDEO) != null) {
            if (mActivityHashValue.get(AdType.VIDEO) != activity.hashCode() && mVideoAd != null) {
                mVideoAd.destroyAd();
                mVideoAd = null;
            }
        }
        mActivityHashValue.put(AdType.VIDEO, activity.hashCode());
        checkAdPermission(activity);
        if (mVideoAd == null) {
            mVideoAd = new MiVideoAd(activity, mVideoPosId);
        }
        mVideoAd.setParams(event, cacheFirst);
        return true;
    }

    @Override
    public void showVideoAd(Activity activity, ViewGroup viewGroup, String event, boolean cacheFirst) {
        if (createVideoAd(activity, event, cacheFirst)) {
            mVideoAd.setParams(event, cacheFirst);
            mVideoAd.loadAd();
        }
    }

    /**
     * Same preload-on-miss pattern as hasInterstitialAd, answering from the native wrapper once
     * one exists for the current id.
     */
    @Override
    public boolean hasNativeAd(final Activity activity, final String event) {
        boolean has;
        String nativeId = PluginTools.getNativeId(AdChannel.XIAOMI_AD);
        if (mNativeAd == null || (!TextUtils.isEmpty(nativeId) && !nativeId.equals(mNativePosId))) {
            PluginTools.post(new Runnable() {
                @Override
                public void run() {
                    if (createNativeAd(activity, event, false)) {
                        mNativeAd.loadAd(true);
                    }
                }
            });
            has = false;
        } else {
            has = mNativeAd.hasNativeAd();
        }
        return has;
    }

    /**
     * Same steps as createInterstitialAd, with native error codes, but checkAdPermission is not
     * called.
     */
    private boolean createNativeAd(Activity activity, String event, boolean cacheFirst) {
        String appId = PluginTools.getAppId(AdChannel.XIAOMI_AD);
        if (!TextUtils.isEmpty(appId) && !appId.equals(MiAdProxyApplication.sInitAppId)) {
        }
        if (TextUtils.isEmpty(MiAdProxyApplication.sInitAppId)) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, AdCallbackType.ERROR_AD,
                    AresAdCode.CODE_NATIVE_ERROR, "appId is null.",
                    AdType.NATIVE, event, cacheFirst);
            return false;
        }
        if (!MiAdProxyApplication.sInit) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, AdCallbackType.ERROR_AD,
                    AresAdCode.CODE_NATIVE_ERROR, "MimoSdk no init.",
                    AdType.NATIVE, event, cacheFirst);
            return false;
        }
        String nativeId = PluginTools.getNativeId(AdChannel.XIAOMI_AD);
        if (!TextUtils.isEmpty(nativeId) && !nativeId.equals(mNativePosId)) {
            if (mNativeAd != null) {
                mNativeAd.destroyAd();
                mNativeAd = null;
            }
            mNativePosId = nativeId;
        }
        // mNativePosId is only ever assigned a non-empty id, so null is the only empty state it
        // can be in here.
        if (mNativePosId == null) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, AdCallbackType.ERROR_AD,
                    AresAdCode.CODE_NATIVE_ID_NULL, "native posId is null.",
                    AdType.NATIVE, event, cacheFirst);
            return false;
        }
        if (activity == null) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, AdCallbackType.ERROR_AD,
                    AresAdCode.CODE_NATIVE_CONTEXT_NULL, "activity is null.",
                    AdType.NATIVE, event, cacheFirst);
            return false;
        }
        if (mActivityHashValue.get(AdType.NATIVE) != null) {
            if (mActivityHashValue.get(AdType.NATIVE) != activity.hashCode() && mNativeAd != null) {
                mNativeAd.destroyAd();
                mNativeAd = null;
            }
        }
        mActivityHashValue.put(AdType.NATIVE, activity.hashCode());
        if (mNativeAd == null) {
            mNativeAd = new MiNativeAd(activity, mNativePosId);
        }
        mNativeAd.setParams(event, cacheFirst);
        return true;
    }

    @Override
    public void showNativeAd(Activity activity, ViewGroup container, String event, boolean cacheFirst,
                             INativeAdListener nativeAdListener) {
        if (createNativeAd(activity, event, cacheFirst)) {
            mNativeAd.setParams(event, cacheFirst);
            // A container is required. A null container means a custom-rendered native ad, which
            // this channel rejects, and the failure is reported both to nativeAdListener and
            // through ChannelCallbackHelper.
            if (container != null) {
                mNativeAd.show(container);
            } else {
                if (nativeAdListener != null) {
                    nativeAdListener.onAdError(AresAdCode.CODE_NATIVE_ERROR,
                            "xiaomi don't support custom native ad.");
                }
                ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, AdCallbackType.ERROR_AD,
                        AresAdCode.CODE_NATIVE_ERROR,"native container is null.",
                        AdType.NATIVE, event, cacheFirst);
            }
        }
    }

    @Override
    public void hideNativeAd() {
        // mNativeAd is read only when the posted task runs, so a closeNativeAd that happens first
        // turns the hide into a no-op.
        PluginTools.post(new Runnable() {
            @Override
            public void run() {
                if (mNativeAd != null) {
                    mNativeAd.hideNativeAd();
                }
            }
        });
    }

    @Override
    public void closeAd(AdType adType) {
        // A null type closes every ad type. Types not listed fall to the default branch and are
        // left untouched.
        if (adType == null) {
            closeBannerAd();
            closeInterstitialAd();
            closeSplashAd();
            closeVideoAd();
            closeNativeAd();
        } else {
            switch (adType) {
                case BANNER:
                    closeBannerAd();
                    break;
                case INTERSTITIAL:
                    closeInterstitialAd();
                    break;
                case SPLASH:
                    closeSplashAd();
                    break;
                case VIDEO:
                    closeVideoAd();
                    break;
                case NATIVE:
                    closeNativeAd();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each close method destroys its wrapper if present and drops the stored activity hash. The
     * next request then rebuilds from scratch without comparing against the old activity.
     */
    private void closeBannerAd() {
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
            mBannerAd = null;
        }
        mActivityHashValue.remove(AdType.BANNER);
    }

    private void closeInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
            mInterstitialAd = null;
        }
        mActivityHashValue.remove(AdType.INTERSTITIAL);
    }

    private void closeSplashAd() {
        if (mSplashAd != null) {
            mSplashAd.destroyAd();
            mSplashAd = null;
        }
        mActivityHashValue.remove(AdType.SPLASH);
    }

    private void closeVideoAd() {
        if (mVideoAd != null) {
            mVideoAd.destroyAd();
            mVideoAd = null;
        }
        mActivityHashValue.remove(AdType.VIDEO);
    }

    private void closeNativeAd() {
        if (mNativeAd != null) {
            mNativeAd.destroyAd();
            mNativeAd = null;
        }
        mActivityHashValue.remove(AdType.NATIVE);
    }

    private void checkAdPermission(Activity activity) {
    }

}
