/*
 * Contract a platform plugin returns for interstitial ads: listener registration, loading,
 * readiness check, showing, scene tagging and teardown.
 */
package com.zeus.ads.api.interstitial;

import android.app.Activity;

public interface IInterstitialAd {
    void setAdListener(IInterstitialAdListener listener);

    void show(Activity activity, String posId, boolean isLandVideo);

    boolean isReady(Activity activity, String posId);

    void load();

    void destroy();

    void setAdScene(String adScene);
}
