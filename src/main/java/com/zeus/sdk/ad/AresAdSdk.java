/*
 * Acts as the single entry point through which a game shows, queries and closes ads. Most show
 * methods follow one path: reject a null activity, reject the call before initSdk has set
 * initialized, store the activity as the current one, forward the request to the AdDelegate, then
 * report the show through dispatchShowAd on that activity's UI thread. initSdk must run before
 * those show calls and destroy undoes it, after which initSdk can run again on the same instance.
 * The splash methods skip the initialized check, and showAdTip decides the ad tip from the paid
 * amount, a no-ad threshold and a cached flag.
 */
package com.zeus.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.zeus.ads.internal.core.AdCoreManager;
import com.zeus.core.ZeusSDK;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.utils.CPDebugLogUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.ad.base.IExitAdListener;
import com.zeus.sdk.ad.base.INativeAdListener;
import com.zeus.sdk.ad.base.INativeIconAdListener;
import com.zeus.sdk.ad.base.ISplashAdListener;
import com.zeus.sdk.ad.internal.core.AdDelegate;
import com.zeus.sdk.ad.internal.core.config.AdRuntimeConfig;
import com.zeus.sdk.ad.internal.core.init.AdInitializer;
import com.zeus.sdk.ad.permission.PermissionHelper;
import com.zeus.sdk.ad.plugin.ChannelAdAnalytics;
import com.zeus.sdk.ad.plugin.ChannelCallbackHelper;
import com.zeus.sdk.ad.tool.AdSdkInfo;
import com.zeus.sdk.ad.tool.PluginTools;

public class AresAdSdk {
    private static final String TAG = AresAdSdk.class.getName();

    /**
     * Created lazily by getInstance under lock. destroy does not clear it, so after an exit and a
     * new initSdk the same object, with the same AdDelegate, is reused.
     */
    private static AresAdSdk instance;

    private Context appContext;
    /**
     * Updated by initSdk, setCurrentActivity and each show method that passes its checks, except
     * the splash methods. dispatchShowAd and dispatchCloseAd run their work on this activity's UI
     * thread, and destroy sets it to null.
     */
    private Activity activity;//当前展示广告所在的activity

    /**
     * Assigned only in the constructor, so it is non-null after construction. destroy calls its
     * destroy but keeps the reference, and a later initSdk calls init on the same object again.
     */
    private AdDelegate adDelegate;
    /**
     * A new AdInitializer replaces this on each first-time initSdk, and destroy tears it down.
     */
    private AdInitializer adInitializer;
    /**
     * Guards most show and close calls. It is set true only at the end of the first-time branch of
     * initSdk and set back to false as the last step of destroy.
     */
    private boolean initialized = false;
    private static final Object lock = new Object();//锁

    private AresAdSdk() {
        adDelegate = new AdDelegate();
    }


    private void prepareInit() {

    }

    /**
     * Shared by both showNativeAd overloads that take no size, and by loadCustomNativeAd.
     * parentView or listener may be null: the parentView overload passes a null listener, and the
     * other two pass a null parentView. With a null activity the failure dispatch is posted
     * through PluginTools.post, because there is no activity whose UI thread could run it. With
     * the SDK not initialized an activity exists, so runOnUiThread is used instead.
     */
    private void loadNativeAd(Activity activity, ViewGroup parentView, String nativeId,
                              INativeAdListener listener) {
        LogUtils.d(TAG, "[start load native ad] " + nativeId);
        CPDebugLogUtils.d("[start load native ad] " + nativeId);

        if (activity == null) {
            LogUtils.e(TAG, "[load native ad error] activity is null.");
            CPDebugLogUtils.e("[load native ad error] activity is null.");
            PluginTools.post(new NativeAdFailDispatch(this, listener));
            return;
        }

        if (!initialized) {
            LogUtils.e(TAG, "[load native ad failed] zeus ads sdk no init.");
            CPDebugLogUtils.e("[load native ad failed] zeus ads sdk no init.");
            activity.runOnUiThread(new NativeAdFailUiDispatch(this, listener));

            return;
        }

        // This must be stored before dispatchShowAd below, which posts to this.activity. Otherwise
        // the show would be reported on a previous activity or dropped.
        this.activity = activity;//当前需要广告展示的activity

        if (adDelegate != null) {
            //加载广告
            adDelegate.loadNativeAd(activity, parentView, nativeId, listener);
        }

        dispatchShowAd(AdType.NATIVE, nativeId);
    }

    /**
     * Sized variant with no listener. When the activity is null or the SDK is not initialized, it
     * only logs and returns, so the caller gets no failure callback from here. Its only caller
     * passes isLandScape as false.
     */
    private void loadNativeAdWithSize(Activity activity, String nativeId, boolean isLandScape,
                                      int width, int height, int marginLeft, int marginTop) {
        LogUtils.d(TAG, "[start load native ad] " + nativeId);
        CPDebugLogUtils.d("[start load native ad] " + nativeId);

        if (activity == null) {
            LogUtils.e(TAG, "[load native ad error] activity is null.");
            CPDebugLogUtils.e("[load native ad error] activity is null.");

            return;
        }

        if (!initialized) {
            LogUtils.e(TAG, "[load native ad failed] zeus ads sdk no init.");
            CPDebugLogUtils.e("[load native ad failed] zeus ads sdk no init.");

            return;
        }

        this.activity = activity;

        if (adDelegate != null) {
            adDelegate.showNativeAd(activity, nativeId, isLandScape, width, height, marginLeft, marginTop);
        }

        dispatchShowAd(AdType.NATIVE, nativeId);
    }

    /**
     * Dispatch close with ad type.
     */
    private void dispatchCloseAd(AdType adType) {
        // Does nothing unless PluginTools.isNeedPackage() is true and a current activity exists.
        // In that case the CloseAdDispatch runs on that activity's UI thread, not on the caller's
        // thread.
        if (PluginTools.isNeedPackage()) {
            if (activity != null) {
                activity.runOnUiThread(new CloseAdDispatch(this, adType));
            }
        }
    }

    /**
     * Dispatch show with ad type.
     */
    private void dispatchShowAd(AdType adType, String showAdId) {
        // Uses the same gating as dispatchCloseAd: if isNeedPackage is false or there is no
        // current activity, the show is not reported. Callers set this.activity first, so the
        // ShowAdDispatch runs on the UI thread of the activity the ad was requested for.
        if (PluginTools.isNeedPackage()) {
            if (activity != null) {
                activity.runOnUiThread(new ShowAdDispatch(this, adType, showAdId));
            }
        }
    }

    public static AresAdSdk getInstance() {
        // Uses double-checked creation under lock. The first call also builds the AdDelegate in
        // the constructor.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AresAdSdk();
                }
            }
        }
        return instance;
    }

    /**
     * You should use the method below to determine if it can display successfully or not
     *
     * @param adType The ad type
     * @param adId   The ad id
     * @return Can show ad or not
     */
    public boolean canShowAd(AdType adType, String adId) {
        // Unlike the show methods, this has no initialized check, so it asks the delegate even
        // before initSdk.
        if (adDelegate != null) {
            return adDelegate.canShowAd(adType, adId);
        }
        return false;
    }

    /**
     * Determine if the permissions in the parameters has been granted?
     * If it not granted, it will request automatically.
     *
     * @param activity    In which activity to request
     * @param permissions The permission need to check whether granted or not
     * @return true - permissions granted false - permissions not granted
     */
    public boolean checkAndRequestPermission(Activity activity, String[] permissions) {
        return PermissionHelper.checkAndRequestPermissions(activity, permissions);
    }

    /**
     * Determine if the permissions in the parameters not been denied.
     *
     * @param context     In which context to request.
     * @param permissions The permission you want to determine whether granted.
     * @return true - permissions granted false - permissions not granted
     */
    public boolean checkPermission(Context context, String[] permissions) {
        return PermissionHelper.checkPermissions(context, permissions);
    }

    @Deprecated
    public void closeAd() {
        // Passes a null AdType, which is also the call destroy makes. What a null type closes is
        // left to AdDelegate.closeAd.
        closeAd(null);
    }

    /**
     * Close the current ad by it's type.
     *
     * @param adType The adType of the ad you want to close.
     */
    public void closeAd(AdType adType) {
        // Ignored before initSdk or after destroy. When it proceeds, the delegate closes the ad
        // first and the close is then dispatched to the current activity.
        if (!initialized) return;

        if (adDelegate != null) {
            adDelegate.closeAd(adType);
        }

        dispatchCloseAd(adType);
    }

    /**
     * You should invoke this method when your service is end of life.
     */
    public void destroy() {
        // Runs only when initialized is true, so a second call, or a call before initSdk, does
        // nothing. Any exception from the teardown steps is caught and dropped, so none reaches
        // the caller.
        try {
            if (initialized) {
                // This runs while initialized is still true and activity is still set, so
                // closeAd(null) is not skipped and its close dispatch can still reach the current
                // activity. Moving it below activity = null would drop that dispatch.
                closeAd();

                LogUtils.d(TAG, "[zeus ads sdk exit] ");

                if (null != adInitializer) {
                    adInitializer.destroy();
                }

                if (null != adDelegate) {
                    adDelegate.destroy();

                }
                activity = null;
                //移除监听
                ChannelCallbackHelper.getInstance().destroy();

                // The helper's destroy clears its listeners and nulls its singleton. The next
                // initSdk then calls getInstance, which builds a fresh helper whose constructor
                // registers its adapter again.
                ActivityCallbackHelper.getInstance().destroy();//instance = null

                PermissionHelper.dismissDialog();

                AdCoreManager.getInstance().release();

                // Cleared last, so the next initSdk takes the first-time branch again and builds a
                // new AdInitializer.
                initialized = false;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Dispatch touch event from activity.
     * <p>
     * You should call this method from your activity:
     * <pre>
     * public boolean dispatchTouchEvent(MotionEvent ev) {
     *     AresAdSdk.getInstance().dispatchTouchEvent(ev);
     *     return super.dispatchTouchEvent(ev);
     * }
     * </pre>
     *
     * @param ev touch event
     */
    public void dispatchTouchEvent(MotionEvent ev) {
        // No initialized check or null-event check is made here; every event goes to the delegate
        // as is.
        if (adDelegate != null) {
            adDelegate.dispatchTouchEvent(ev);
        }
    }

    /**
     * Passes the string straight to ChannelAdAnalytics, with no initialized check; gameUiShow
     * below does the same.
     */
    public void gameUiClick(String data) {
        ChannelAdAnalytics.gameUiClick(data);
    }

    public void gameUiShow(String data) {
        ChannelAdAnalytics.gameUiShow(data);
    }

    /**
     * @return The activity zeus ads sdk currently in
     */
    public Activity getActivity() {
        return activity;
    }

    public int getAdSdkVersionCode() {
        return AdSdkInfo.getVersionCode();
    }

    public String getAdSdkVersionName() {
        return AdSdkInfo.getVersionName();
    }

    /**
     * @return The context zeus ads sdk currently in
     */
    public Context getContext() {
        // Set by initSdk and by the container overload of showSplashAd; it stays null until one of
        // them runs.
        return appContext;
    }

    public float getNoAdAmount() {
        // Read fresh from AdRuntimeConfig on each call. showAdTip treats a value of zero or less
        // as no threshold.
        float amount = AdRuntimeConfig.getNoAdAmount();
        LogUtils.d(TAG, "[no ad amount] " + amount);
        CPDebugLogUtils.d("[no ad amount] " + amount);

        return amount;
    }

    /**
     * Get user's payment amount.
     */
    public float getPayAmount() {
        // The integer amount from ZeusSDK is scaled down by 100. For example, 599 becomes 5.99,
        // and showAdTip compares that result with getNoAdAmount.
        float totalAmount = (float) ZeusSDK.getInstance().getPayAmount() / 100.0f;

        LogUtils.d(TAG, "[pay amount] " + totalAmount);
        CPDebugLogUtils.d("[pay amount] " + totalAmount);

        return totalAmount;
    }

    public boolean hasExitAd(Activity activity, String adId) {
        // hasExitAd, hasInterstitialAd, hasNativeAd and hasVideoAd all return false for a null
        // activity. None of them checks initialized, so before initSdk the answer comes from the
        // delegate.
        if (activity == null) {
            LogUtils.e(TAG, "[load native exit ad error] activity is null.");
            CPDebugLogUtils.e("[load native exit ad error] activity is null.");

            return false;
        }

        return adDelegate != null && adDelegate.hasExitAd(activity, adId);
    }

    @Deprecated
    public boolean hasInterstitialAd(Activity activity, String adId) {
        if (activity == null) {
            LogUtils.e(TAG, "[load interstitial ad error] activity is null.");
            CPDebugLogUtils.e("[load interstitial ad error] activity is null.");

            return false;
        }

        return adDelegate != null && adDelegate.hasInterstitialAd(activity, adId, false);
    }

    public boolean hasNativeAd(Activity activity, String adId) {
        if (activity == null) {
            LogUtils.e(TAG, "[load native ad error] activity is null.");
            CPDebugLogUtils.e("[load native ad error] activity is null.");

            return false;
        }

        return adDelegate != null && adDelegate.hasNativeAd(activity, adId);
    }

    /**
     * @return The reward ad type that can be shown, or AdType.NONE.
     */
    public AdType hasRewardAd(Activity activity, String adId) {
        // Returns AdType.NONE rather than null for a null activity, so callers can compare the
        // result with NONE.
        if (activity == null) {
            LogUtils.e(TAG, "[load reward ad error] activity is null.");
            CPDebugLogUtils.e("[load reward ad error] activity is null.");

            return AdType.NONE;
        }

        if (adDelegate != null) {
            return adDelegate.hasRewardAd(activity, adId);
        }
        return AdType.NONE;
    }

    @Deprecated
    public boolean hasVideoAd(Activity activity, String adId) {
        if (activity == null) {
            LogUtils.e(TAG, "[load video ad error] activity is null.");
            CPDebugLogUtils.e("[load video ad error] activity is null.");

            return false;
        }

        return adDelegate != null && adDelegate.hasVideoAd(activity, adId);
    }

    /**
     * Hide native ad.
     */
    public void hideNativeAd() {
        if (adDelegate != null) {
            adDelegate.hideNativeAd();
        }
    }

    /**
     * Close native icon ad.
     */
    public void hideNativeIconAd() {
        if (adDelegate != null) {
            adDelegate.hideNativeIconAd();
        }
    }

    /**
     * Initialize Ads SDK.
     */
    public void initSdk(Activity activity) {
        LogUtils.i(TAG, "[zeus ads sdk init] " + getAdSdkVersionName());
        LogUtils.i(TAG, "ARES_AD_SDK_VERSION_CODE=10800");

        // activity must be non-null, even on a duplicate call. It is stored as current, and its
        // application context is read on the next line.
        this.activity = activity;
        appContext = activity.getApplicationContext();

        // The first call, or the first call after destroy, runs the full setup. Any other call
        // only registers the activity callback again.
        if (!initialized) {
            prepareInit();

            //授权
            PermissionHelper.registerActivityCallback();

            //activity监听
            ActivityCallbackHelper.getInstance();

            // The ActivityCallbackHelper.getInstance() call above is made for its side effect:
            // creating the helper registers its adapter through PluginTools. A fresh AdInitializer
            // then receives the delegate before the delegate's own init runs.
            adInitializer = new AdInitializer();
            adInitializer.init(appContext, adDelegate);

            if (adDelegate != null) {
                adDelegate.init(appContext);
            }

            // Set only after every setup step above has run. On this thread, no show method passes
            // its initialized check while setup is still incomplete.
            initialized = true;
            LogUtils.d(TAG, "[zeus ads sdk init finish] success.");
        } else {
            // A new activity after the last one was destroyed: the core has dropped the module's
            // lifecycle listener, so register it again.
            ActivityCallbackHelper.getInstance().initActivityCallback();
            LogUtils.w(TAG, "[duplicated init] ");
        }
    }

    public boolean isIncludeAd() {
        return PluginTools.isIncludeAd();
    }

    /**
     * Load custom native ad.
     */
    public void loadCustomNativeAd(Activity activity, String nativeId, INativeAdListener listener) {
        // Behaves the same as the deprecated three-argument showNativeAd: both call loadNativeAd
        // with a null parentView.
        loadNativeAd(activity, null, nativeId, listener);
    }


    /**
     * Load native icon ad.
     */
    public void loadCustomNativeIconAd(Activity activity, String iconAdId, INativeIconAdListener listener) {
        // Goes through the deprecated unsized showNativeIconAd, which calls the delegate's
        // showNativeIconAd rather than the sized loadNativeIconAd path.
        showNativeIconAd(activity, iconAdId, listener);
    }

    public void onActivityDestroy(Activity activity) {
        if (null != adDelegate) {
            adDelegate.onActivityDestroy(activity);
        }
    }

    public boolean onBackPressed() {
        LogUtils.d(TAG, "[onBackPressed] ");
        CPDebugLogUtils.d("[onBackPressed] ");

        // Returns false when there is no delegate; otherwise the delegate decides whether the back
        // press was consumed.
        return adDelegate != null && adDelegate.onBackPressed();
    }

    /**
     * You would use this method to request permissions you want to request.
     *
     * @param activity    In which activity you would request permissions
     * @param permissions The permissions you want to request({@link android.Manifest.permission})
     */
    public void requestPermission(Activity activity, String[] permissions) {
        PermissionHelper.requestPermissions(activity, permissions);
    }

    public void requestPermission(Activity activity, String[] permissions, AdChannel sdkChannel) {
        PermissionHelper.requestPermissions(activity, permissions, sdkChannel);
    }

    /**
     * Set the listener that receives the ad callbacks.
     */
    public void setAdCallbackListener(IAdCallbackListener listener) {
        LogUtils.d(TAG, "[set ad callback listener] " + listener);
        CPDebugLogUtils.d("[set ad callback listener] " + listener);

        ChannelCallbackHelper.getInstance().setAdCallbackListener(listener);
    }

    public void setBlockAd(boolean isBlock) {
        // Passes isVideoOnly as false. Neither overload checks initialized, so the setting reaches
        // the delegate even before initSdk.
        setBlockAd(isBlock, false);
    }

    public void setBlockAd(boolean isBlock, boolean isVideoOnly) {
        if (adDelegate != null) {
            adDelegate.setBlockAd(isBlock, isVideoOnly);
        }
    }

    /**
     * Set current Activity.
     * SDK needs current Activity to show AD. You should call this method every time when a
     * new activity is created.
     */
    public void setCurrentActivity(Activity activity) {
        LogUtils.d(TAG, "[set current activity] " + activity);
        CPDebugLogUtils.d("[set current activity] " + activity);

        // A null activity is ignored, and the previously stored activity stays current.
        if (activity != null)
            this.activity = activity;
    }

    public void setNativeAdSize(int width, int height) {
        if (null != adDelegate) {
            adDelegate.setNativeAdSize(width, height);
        }
    }

    /**
     * @return Whether the ad tip should be shown.
     */
    public boolean showAdTip() {
        boolean showAd = false;

        if (!isIncludeAd()) {
            showAd = false;
        } else {
            // ads_is_no_ad is a sticky cache flag. Once it is saved below, it cuts short every
            // later call and keeps the tip hidden.
            boolean isNoAd = ZeusCache.getInstance().getBoolean("ads_is_no_ad");
            // Read even when the flag is already set, only so the log line can show the threshold.
            float noAdAmount = getNoAdAmount();
            if (isNoAd) {
                showAd = false;
                LogUtils.d(TAG, "[pay amount] >= " + noAdAmount);
            } else {
                // A threshold of zero or less turns off the payment check and leaves the decision
                // to AdRuntimeConfig. Example: with a threshold of 6.0, a raw pay amount of 600
                // gives 6.00 >= 6.0, so the tip is hidden and the flag saved. A raw amount of 599
                // gives 5.99, so isAdTipEnabled decides.
                if (noAdAmount > 0f) {
                    if (getPayAmount() >= noAdAmount) {
                        showAd = false;
                        ZeusCache.getInstance().saveBoolean("ads_is_no_ad", true);
                        LogUtils.d(TAG, "[pay amount] >= " + noAdAmount);
                    } else {
                        showAd = AdRuntimeConfig.isAdTipEnabled();
                    }
                } else {
                    showAd = AdRuntimeConfig.isAdTipEnabled();
                }
            }
        }
        LogUtils.d(TAG, "[showAdTip] " + showAd);
        CPDebugLogUtils.d("[showAdTip] " + showAd);

        return showAd;
    }

    /**
     * show banner ad.
     */
    public void showBannerAd(Activity activity, int adType, String bannerId) {
        // The int adType is passed to the delegate unchanged, while the show is always reported as
        // AdType.BANNER.
        LogUtils.d(TAG, "[start load banner ad] " + bannerId);
        CPDebugLogUtils.d("[start load banner ad] " + bannerId);

        if (activity == null) {
            LogUtils.e(TAG, "[load banner ad error] activity is null.");
            CPDebugLogUtils.e("[load banner ad error] activity is null.");

            return;
        }

        if (!initialized) {
            LogUtils.e(TAG, "[load banner ad failed] zeus ads sdk no init.");
            CPDebugLogUtils.e("[load banner ad failed] zeus ads sdk no init.");

            return;
        }

        this.activity = activity;

        if (adDelegate != null) {
            adDelegate.showBannerAd(activity, adType, bannerId);
        }

        dispatchShowAd(AdType.BANNER, bannerId);
    }

    /**
     * A null activity or a missing init only logs here, so listener is never called from this
     * method on those paths.
     */
    public void showExitAd(Activity activity, String adId, IExitAdListener listener) {
        LogUtils.d(TAG, "[start load native exit ad] " + adId);
        CPDebugLogUtils.d("[start load native exit ad] " + adId);

        if (activity == null) {
            LogUtils.e(TAG, "[load native exit ad error] activity is null.");
            CPDebugLogUtils.e("[load native exit ad error] activity is null.");

            return;
        }

        if (!initialized) {
            LogUtils.e(TAG, "[load native exit ad failed] zeus ads sdk no init.");
            CPDebugLogUtils.e("[load native exit ad failed] zeus ads sdk no init.");

            return;
        }

        this.activity = activity;

        if (adDelegate != null) {
            adDelegate.showExitAd(activity, adId, listener);
        }

        dispatchShowAd(AdType.EXIT, adId);
    }

    public void showInterstitialAd(Activity activity, String adId) {
        // Passes isLandScape as false to the deprecated overload.
        showInterstitialAd(activity, adId, false);
    }

    @Deprecated
    public void showInterstitialAd(Activity activity, String adId, boolean isLandScape) {
        LogUtils.d(TAG, "[start load interstitial ad] " + adId);
        CPDebugLogUtils.d("[start load interstitial ad] " + adId);

        if (activity == null) {
            LogUtils.e(TAG, "[load interstitial ad error] activity is null.");
            CPDebugLogUtils.e("[load interstitial ad error] activity is null.");

            return;
        }

        if (!initialized) {
            LogUtils.e(TAG, "[load interstitial ad failed] zeus ads sdk no init.");
            CPDebugLogUtils.e("[load interstitial ad failed] zeus ads sdk no init.");

            return;
        }

        this.activity = activity;
        if (adDelegate != null) {
            adDelegate.showInterstitialAd(activity, adId, isLandScape);
        }

        dispatchShowAd(AdType.INTERSTITIAL, adId);
    }

    public void showInterstitialVideoAd(Activity activity, String adId) {
        // Has no landscape parameter and passes false to the delegate. Its logs go only to
        // LogUtils.
        LogUtils.d(TAG, "[start interstitial video ad] " + adId);

        if (activity == null) {
            LogUtils.e(TAG, "[load interstitial video ad error] activity is null.");

            return;
        }

        if (!initialized) {
            LogUtils.e(TAG, "[load interstitial video ad failed] zeus ads sdk no init.");
            return;
        }

        this.activity = activity;

        if (adDelegate != null) {
            adDelegate.showInterstitialVideoAd(activity, adId, false);
        }

        dispatchShowAd(AdType.INTERSTITIAL_VIDEO, adId);
    }

    public void showNativeAd(Activity activity, ViewGroup parentView, String nativeId) {
        // Renders into parentView with no listener. It is the only native path that passes a
        // non-null parentView to loadNativeAd.
        loadNativeAd(activity, parentView, nativeId, null);
    }

    /**
     * You should use this method to show Native to render to client-self UI by yourself.
     *
     * @param activity   In which activity to show
     * @param nativeId   The ad spot id
     * @param listener   The {@link INativeAdListener} you implements
     */
    @Deprecated
    public void showNativeAd(Activity activity, String nativeId, INativeAdListener listener) {
        loadNativeAd(activity, null, nativeId, listener);
    }

    /**
     * You should use this method to show Native.
     *
     * @param activity   In which activity to show
     * @param nativeId   The ad spot id
     * @param width      Specific width
     * @param height     Specific height
     * @param marginLeft The margin left of the ad you want to show
     * @param marginTop  The margin top of the ad you want to show
     */
    public void showNativeAd(Activity activity, String nativeId,
                             int width, int height, int marginLeft, int marginTop) {
        // Always uses isLandScape false. Failures here only log, because this path has no
        // listener.
        loadNativeAdWithSize(activity, nativeId, false, width, height, marginLeft, marginTop);
    }

    /**
     * Show native icon ad.
     */
    public void showNativeIconAd(Activity activity, String iconAdId, int width, int height,
                                 int marginLeft, int marginTop, INativeIconAdListener listener) {
        // Sized icon path. It goes through loadNativeIconAd and the delegate's loadNativeIconAd,
        // with isLandScape false.
        loadNativeIconAd(activity, iconAdId, width, height, marginLeft, marginTop, false, listener);
    }

    @Deprecated
    public void showNativeIconAd(Activity activity, String iconAdId, INativeIconAdListener listener) {
        LogUtils.d(TAG, "[start load native icon ad] " + iconAdId);
        CPDebugLogUtils.d("[start load native icon ad] " + iconAdId);

        if (activity == null) {
            LogUtils.e(TAG, "[load native icon ad error] activity is null.");
            CPDebugLogUtils.e("[load native icon ad error] activity is null.");
            // With a null activity, the notifier is posted through PluginTools.post because no
            // activity can run it. With no init, the activity's UI thread runs it instead.
            PluginTools.post(new NativeIconAdFailNotifier(this, listener));

            return;
        }

        if (!initialized) {
            LogUtils.e(TAG, "[load native icon ad failed] zeus ads sdk no init.");
            CPDebugLogUtils.e("[load native icon ad failed] zeus ads sdk no init.");
            activity.runOnUiThread(new NativeIconAdFailUiNotifier(this, listener));

            return;
        }

        this.activity = activity;

        if (adDelegate != null) {
            adDelegate.showNativeIconAd(activity, iconAdId, false, listener);
        }

        dispatchShowAd(AdType.NATIVE_ICON, iconAdId);
    }

    private void loadNativeIconAd(Activity activity, String iconAdId, int width, int height, int marginLeft,
                                  int marginTop, boolean isLandScape, INativeIconAdListener listener) {
        LogUtils.d(TAG, "[start load native icon ad] " + iconAdId);
        CPDebugLogUtils.d("[start load native icon ad] " + iconAdId);

        // Uses the same failure handling as the unsized icon method, but with the Dispatch classes
        // instead of the Notifier classes.
        if (activity == null) {
            LogUtils.e(TAG, "[load native icon ad error] activity is null.");
            CPDebugLogUtils.e("[load native icon ad error] activity is null.");
            PluginTools.post(new NativeIconAdFailDispatch(this, listener));

            return;
        }

        if (!initialized) {
            LogUtils.e(TAG, "[load native icon ad failed] zeus ads sdk no init.");
            CPDebugLogUtils.e("[load native icon ad failed] zeus ads sdk no init.");
            activity.runOnUiThread(new NativeIconAdFailUiDispatch(this, listener));

            return;
        }

        this.activity = activity;

        if (adDelegate != null) {
            adDelegate.loadNativeIconAd(activity, iconAdId, isLandScape, width, height, marginLeft, marginTop, listener);
        }

        dispatchShowAd(AdType.NATIVE_ICON, iconAdId);
    }

    public void showRewardAd(Activity activity, String adId) {
        LogUtils.d(TAG, "[start load reward ad] " + adId);
        CPDebugLogUtils.d("[start load reward ad] " + adId);

        if (activity == null) {
            LogUtils.e(TAG, "[load reward ad error] activity is null.");
            CPDebugLogUtils.e("[load reward ad error] activity is null.");

            return;
        }

        if (!initialized) {
            LogUtils.e(TAG, "[load reward ad failed] zeus ads sdk no init.");
            CPDebugLogUtils.e("[load reward ad failed] zeus ads sdk no init.");

            return;
        }

        this.activity = activity;

        if (adDelegate != null) {
            adDelegate.showRewardAd(activity, adId);
        }

        // Reward ads are reported as AdType.VIDEO, the same type that showVideoAd reports.
        dispatchShowAd(AdType.VIDEO, adId);
    }

    public void showSplashAd(Activity activity, Class<Activity> clazz, ViewGroup container, int channel,
                             String adId, ISplashAdListener listener) {
        LogUtils.d(TAG, "[start load splash ad] " + adId);
        CPDebugLogUtils.d("[start load splash ad] " + adId);

        // No initialized check is made, so this can run before initSdk. A null activity or
        // container fails synchronously through listener.onAdFailed on the caller's thread, and a
        // null listener is allowed.
        if (activity == null || container == null) {
            if (listener != null) {
                listener.onAdFailed("activity or container is null.");
            }

            CPDebugLogUtils.d("[load splash ad error] activity or container is null.");
            CPDebugLogUtils.d("[load splash ad error] activity or container is null.");

            return;
        }

        // Only appContext is updated here, and this.activity is left as it was. dispatchShowAd
        // below therefore reports on the previously stored activity, or is skipped if none has
        // been stored yet.
        this.appContext = activity.getApplicationContext();

        if (adDelegate != null) {
            adDelegate.showSplashAd(activity, clazz, container, channel, adId, listener);
        }

        dispatchShowAd(AdType.SPLASH, adId);
    }

    public void showSplashAd(Activity activity, String splashId) {
        LogUtils.d(TAG, "[start load splash ad] " + splashId);

        // Like the container overload, this skips the initialized check and stores neither the
        // activity nor the context. A null activity is only logged.
        if (activity == null) {
            LogUtils.e(TAG, "[start load splash ad] activity is null");
            return;
        }

        if (adDelegate != null) {
            adDelegate.showSplashAd(activity, splashId);
        }

        dispatchShowAd(AdType.SPLASH, splashId);
    }

    public void showVideoAd(Activity activity, String adId) {
        // Passes isLandscape as false to the deprecated overload.
        showVideoAd(activity, adId, false);
    }

    @Deprecated
    public void showVideoAd(Activity activity, String adId, boolean isLandscape) {
        LogUtils.d(TAG, "[start load video ad] " + adId);
        CPDebugLogUtils.d("[start load video ad] " + adId);

        if (activity == null) {
            LogUtils.e(TAG, "[load video ad error] activity is null.");
            CPDebugLogUtils.e("[load video ad error] activity is null.");

            return;
        }

        if (!initialized) {
            LogUtils.e(TAG, "[load video ad failed] zeus ads sdk no init.");
            CPDebugLogUtils.e("[load video ad failed] zeus ads sdk no init.");

            return;
        }

        // Stored before the delegate call and the dispatch, as in the other show methods.
        this.activity = activity;

        if (adDelegate != null) {
            adDelegate.showVideoAd(activity, adId, isLandscape);
        }

        dispatchShowAd(AdType.VIDEO, adId);
    }
}
