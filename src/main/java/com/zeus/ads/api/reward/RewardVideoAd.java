/*
 * Static entry point for rewarded video that forwards every call to the RewardVideoAdManager
 * singleton.
 */
package com.zeus.ads.api.reward;

import android.app.Activity;

import com.zeus.ads.impl.manager.reward.RewardVideoAdManager;

/**
 * 激励视频广告
 */
public class RewardVideoAd {
    /**
     * Instance method, unlike the other static members, so callers need a RewardVideoAd object for
     * it.
     */
    public boolean isReady(Activity activity, String pcmd) {
        return RewardVideoAdManager.getInstance().isReady(activity, pcmd);
    }

    public static void show(Activity activity, String pcmd) {
        // Always passes true as the last argument, where the interstitial entry points pass false.
        RewardVideoAdManager.getInstance().show(activity, pcmd, true);
    }

    public static void setAdListener(IRewardVideoAdListener listener) {
        RewardVideoAdManager.getInstance().setAdListener(listener);
    }

    public static void destroy() {
        RewardVideoAdManager.getInstance().destroy();
    }
}
