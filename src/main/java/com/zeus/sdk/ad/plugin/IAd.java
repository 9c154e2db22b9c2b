package com.zeus.sdk.ad.plugin;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IExitAdListener;
import com.zeus.sdk.ad.base.INativeAdListener;
import com.zeus.sdk.ad.base.INativeIconAdListener;
import com.zeus.sdk.ad.base.ISplashAdListener;

/**
 * The contract each channel plugin implements. IAdAdapter supplies defaults: unsupported show
 * calls report a failure, has methods return false, and hide, close and lifecycle calls do
 * nothing. Callers should check the has methods or isSupport before showing, and must call exit to
 * clear plugin data when the SDK shuts down.
 */
public interface IAd {
    //广告渠道商的类型
    public static final int PLUGIN_TYPE_PROFIT = 3;
    /**
     * Plugin type codes are 3 and 10 to 24, and each value must stay unique. A new channel needs
     * an unused number, not one already taken here, so that existing type checks keep matching the
     * right plugin.
     */
    public static final int PLUGIN_TYPE_OPPO = 10;
    public static final int PLUGIN_TYPE_VIVO = 11;
    public static final int PLUGIN_TYPE_XIAOMI = 12;
    public static final int PLUGIN_TYPE_GDT = 13;
    public static final int PLUGIN_TYPE_M4399 = 14;
    public static final int PLUGIN_TYPE_YUMI = 15;
    public static final int PLUGIN_TYPE_UC = 16;
    public static final int PLUGIN_TYPE_MEIZU = 17;
    public static final int PLUGIN_TYPE_TT = 18;
    public static final int PLUGIN_TYPE_HERMES = 19;
    public static final int PLUGIN_TYPE_LEDOU = 20;
    public static final int PLUGIN_TYPE_HUAWEI = 21;
    public static final int PLUGIN_TYPE_TOPON = 22;
    public static final int PLUGIN_TYPE_YOUDAO = 23;
    public static final int PLUGIN_TYPE_M233 = 24;

    /**
     * 判断是否支持
     */
    boolean isSupport(AdType adType);

    /**
     * 初始化
     */
    void init();

    /**
     * activity ondestroy
     */
    void onActivityDestroy(Activity activity);

    /**
     * 设置 native 宽高
     */
    void setNativeAdSize(int width, int height);

    /**
     * 展示开屏
     *
     * @param activity        Activity
     * @param selectActivity  点下开始以后跳到哪个界面
     * @param container       容器
     * @param delayTime       开屏时间
     * @param posId           广告位
     * @param iSplashAdListener 开屏监听器
     */
    void showSplashAd(Activity activity,
                      Class<Activity> selectActivity,
                      ViewGroup container,
                      int delayTime,
                      String posId,
                      ISplashAdListener iSplashAdListener);

    /**
     * 展示原生开屏
     *
     * @param activity        Activity
     * @param selectActivity  点下开始以后跳到哪个界面
     * @param container       容器
     * @param delayTime       开屏时间
     * @param posId           广告位
     * @param iSplashAdListener 开屏监听器
     */
    void showNativeSplashAd(Activity activity,
                            Class<Activity> selectActivity,
                            ViewGroup container,
                            int delayTime,
                            String posId,
                            ISplashAdListener iSplashAdListener);

    /**
     * 展示banner
     *
     * @param activity        Activity
     * @param container       容器
     * @param posId           广告位
     * @param isReward        是否激励广告
     */
    void showBannerAd(Activity activity,
                      ViewGroup container,
                      String posId,
                      boolean isReward);

    /**
     * 展示 native banner
     *
     * @param activity        Activity
     * @param container       容器
     * @param posId           广告位
     * @param isReward        是否激励广告
     */
    void showNativeBannerAd(Activity activity,
                            ViewGroup container,
                            String posId,
                            boolean isReward);

    /**
     * 展示插屏广告
     *
     * @param activity Activity
     * @param posId    广告位
     * @param isReward 是否激励视频广告
     */
    void showInterstitialAd(Activity activity,
                            String posId,
                            boolean isReward);

    /**
     * 是否有插屏广告
     *
     * @param activity Activity
     * @param posId    广告位
     */
    boolean hasInterstitialAd(Activity activity, String posId);

    /**
     * 展示插屏视频广告
     *
     * @param activity Activity
     * @param posId    广告位
     * @param isReward 是否激励视频广告
     */
    void showInterstitialVideoAd(Activity activity,
                                 String posId,
                                 boolean isReward);

    /**
     * 是否有插屏视频广告
     *
     * @param activity Activity
     * @param posId    广告位
     */
    boolean hasInterstitialVideoAd(Activity activity, String posId);

    /**
     * 展示视频广告
     *
     * @param activity        Activity
     * @param container       容器
     * @param posId           广告位
     * @param isReward        是否激励视频广告
     */
    void showVideoAd(Activity activity, ViewGroup container, String posId, boolean isReward);

    /**
     * 是否有视频广告
     *
     * @param activity Activity
     * @param posId    广告位
     */
    boolean hasVideoAd(Activity activity, String posId);

    /**
     * 展示原生图文广告
     *
     * @param activity        Activity
     * @param container       容器
     * @param posId           广告位
     * @param isReward        是否激励视频广告
     * @param nativeAdListener 原生图文监听器
     */
    void showNativeAd(Activity activity,
                      ViewGroup container,
                      String posId,
                      boolean isReward,
                      INativeAdListener nativeAdListener);

    /**
     * 是否有原生图文广告
     *
     * @param activity Activity
     * @param posId    广告位
     */
    boolean hasNativeAd(Activity activity, String posId);

    /**
     * 展示原生icon广告
     *
     * @param activity             Activity
     * @param container            容器
     * @param posId                广告位
     * @param isReward             是否激励视频广告
     * @param nativeIconAdListener 原生icon监听
     */
    void showNativeIconAd(Activity activity,
                          ViewGroup container,
                          String posId,
                          boolean isReward,
                          INativeIconAdListener nativeIconAdListener);

    /**
     * 点击 native 通知给主sdk 用于统计
     *
     * @param view native view 容器
     */
    void onNativeAdClick(View view);

    /**
     * 展示 native 通知给主sdk 用于统计
     *
     * @param view native view 容器
     */
    void onNativeAdShow(View view);

    /**
     * 隐藏原生广告
     */
    void hideNativeAd();

    /**
     * 隐藏原生icon广告
     */
    void hideNativeIconAd();

    /**
     * 展示退出游戏的广告
     *
     * @param activity       Activity
     * @param posId          广告位
     * @param exitAdListener 退出广告监听器
     */
    void showExitAd(Activity activity,
                    String posId,
                    IExitAdListener exitAdListener);

    /**
     * 退出sdk或者销毁sdk，清空数据用
     */
    void exit();

    /**
     * 返回键点击回调
     */
    boolean onBackPressed();

    /**
     * 关闭广告
     */
    void closeAd(AdType adType);

    /**
     * The channel is passed with every callback and analytics event that IAdAdapter reports,
     * including its unsupported-ad errors. It should not return NONE for a working plugin, because
     * ChannelAdAnalytics drops NONE events.
     */
    AdChannel getAdChannel();

    /**
     * Receives the host's touch events. The IAdAdapter default ignores them, so only plugins that
     * need touch input override it.
     */
    void dispatchTouchEvent(MotionEvent ev);

}
