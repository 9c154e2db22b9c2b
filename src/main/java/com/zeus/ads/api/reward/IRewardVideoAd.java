/*
 * Rewarded video contract a platform plugin returns: listener registration, loading, readiness
 * check, showing, scene tagging and teardown.
 */
package com.zeus.ads.api.reward;

import android.app.Activity;

/**
 * 激励视频广告
 */
public interface IRewardVideoAd {
    void setAdListener(IRewardVideoAdListener listener);

    void show(Activity activity, String posId, boolean isLandVideo);

    boolean isReady(Activity activity, String posId);

    void load();

    void destroy();

    /**
     * 配置当前激励视频的业务场景
     */
    void setAdScene(String adScene);
}
