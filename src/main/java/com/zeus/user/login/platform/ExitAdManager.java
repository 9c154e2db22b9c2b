/*
 * Puts the channel user plugin and the exit ad behind one singleton. Each platform call looks up
 * the plugin through getUser and does nothing when there is none. Exit ads take two steps:
 * isAdReady checks for an ad in a scene and remembers that scene, then showAd shows it with the
 * shared ExitAdListener. That listener runs exitGame on the main thread when the player chooses to
 * exit, and shows the exit dialog when the channel reports an error.
 */
package com.zeus.user.login.platform;

import android.app.Activity;

import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.plugin.PluginManager;
import com.zeus.core.utils.AppUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.plugin.ChannelCallbackHelper;
import com.zeus.user.api.IUser;
import com.zeus.user.api.OnGameRecommendCallback;
import com.zeus.user.api.OnRealNameCertificationListener;
import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.api.entity.RecommendParams;

/**
 * 渠道用户插件的入口（IUser，本包为 MiUser）和退出广告：平台服务按原样交给插件，
 * 退出广告来自广告模块 AresAdSdk。
 */
public class ExitAdManager {

    private static final String TAG = ExitAdManager.class.getName();

    /**
     * The scene showAd uses until some isAdReady call has returned true.
     */
    private static final String DEFAULT_SCENE = "exit";

    private static final Object LOCK = new Object();
    private static ExitAdManager sInstance;

    /**
     * The scene of the last isAdReady check; showAd shows the ad of that scene.
     */
    private String mScene = DEFAULT_SCENE;

    /**
     * One listener serves every show and is bound to this manager, so a player's exit always
     * reaches exitGame here.
     */
    private final ExitAdListener mExitAdListener = new ExitAdListener(this);

    private ExitAdManager() {
    }

    public static ExitAdManager getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ExitAdManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Creates the channel user plugin ahead of its first use.
     */
    public void init() {
        // The lookup runs for its side effect of creating the plugin; the log shows null when the
        // build has none.
        LogUtils.d(TAG, "[init] user plugin=" + getUser());
    }

    /**
     * 渠道插件是否支持该方法；没有插件时为 false
     */
    public boolean isSupport(String method) {
        IUser user = getUser();
        // The null check short-circuits, so isSupportMethod is only asked of a real plugin.
        boolean support = user != null && user.isSupportMethod(method);
        LogUtils.d(TAG, "[isSupport] " + method + "=" + support);
        return support;
    }

    public void submitPlayerInfo(ExtraPlayerInfo playerInfo) {
        LogUtils.d(TAG, "[submitPlayerInfo] " + playerInfo);
        IUser user = getUser();
        if (user != null) {
            user.submitPlayerInfo(playerInfo);
        }
    }

    /**
     * Without a plugin the certification fails at once, so the listener always hears back.
     */
    public void realNameCertification(OnRealNameCertificationListener listener) {
        LogUtils.d(TAG, "[realNameCertification] " + listener);
        IUser user = getUser();
        if (user != null) {
            user.realNameCertification(listener);
        } else if (listener != null) {
            // Without a plugin, the failure is reported on the calling thread before this method
            // returns.
            listener.onCertificationFailed();
        }
    }

    public void gameForum() {
        LogUtils.d(TAG, "[gameForum] ");
        IUser user = getUser();
        if (user != null) {
            user.gameForum();
        }
    }

    public void gameRecommend(RecommendParams params, OnGameRecommendCallback callback) {
        LogUtils.d(TAG, "[gameRecommend] " + params);
        IUser user = getUser();
        if (user != null) {
            user.gameRecommend(params, callback);
        }
    }

    public void leisureGameSubject() {
        LogUtils.d(TAG, "[leisureGameSubject] ");
        IUser user = getUser();
        if (user != null) {
            user.leisureGameSubject();
        }
    }

    public void sendGameInfo(int infoType, String jsonInfo) {
        LogUtils.d(TAG, "[sendGameInfo] type=" + infoType + ",value=" + jsonInfo);
        IUser user = getUser();
        if (user != null) {
            user.sendGameInfo(infoType, jsonInfo);
        }
    }

    /**
     * 退出广告是否已准备好；没有广告、没有当前Activity时为 false
     *
     * @param scene 广告场景（广告位），如 "exit"
     */
    public boolean isAdReady(String scene) {
        Activity activity = ZeusPlatform.getInstance().getActivity();
        // Checks run in order: ads added to the build, then a current activity, then the ad
        // module. The ad module is asked only when the first two hold.
        boolean ready = ZeusSDK.getInstance().isAddAd() && activity != null
                && AresAdSdk.getInstance().hasExitAd(activity, scene);
        LogUtils.d(TAG, "[isAdReady] " + scene + "=" + ready);
        // Only a ready scene replaces mScene. For example, isAdReady("exit_b") true followed by
        // isAdReady("exit_c") false leaves showAd on exit_b.
        if (ready) {
            mScene = scene;
        }
        return ready;
    }

    /**
     * 展示退出广告；玩家在广告中选择退出时，走渠道的退出
     */
    public void showAd() {
        Activity activity = ZeusPlatform.getInstance().getActivity();
        LogUtils.d(TAG, "[showAd] " + mScene + "," + activity);
        // The listener is registered before the ad is shown, so the channel's error callback for
        // this ad reaches it and it can show the exit dialog.
        ChannelCallbackHelper.getInstance().setAdInnerCallbackListener(mExitAdListener);
        AresAdSdk.getInstance().showExitAd(activity, mScene, mExitAdListener);
    }

    /**
     * The channel's exit when the plugin has one, else the SDK's own.
     */
    void exitGame() {
        IUser user = getUser();
        // Only a plugin that reports support for "exit" handles the exit. Otherwise the app exits
        // itself, which also happens when there is no plugin.
        if (user != null && user.isSupportMethod("exit")) {
            LogUtils.d(TAG, "[exit] channel");
            user.exit();
        } else {
            LogUtils.d(TAG, "[exit] app");
            AppUtils.exitApp();
        }
    }

    /**
     * The channel user plugin (created once by PluginManager), or null when the build has none.
     */
    private IUser getUser() {
        // instanceof also rejects null, so a missing plugin or one of another type gives null.
        Object plugin = PluginManager.getInstance().initPlugin(IUser.PLUGIN_TYPE_USER);
        return plugin instanceof IUser ? (IUser) plugin : null;
    }
}
