/*
 * Contract for a native interstitial ad that reuses IInterstitialAdListener; isReady takes no
 * arguments and there is no scene setter.
 */
package com.zeus.ads.api.interstitial;

import android.app.Activity;

public interface INativeInterstitialAd {
    void setAdListener(IInterstitialAdListener listener);

    void show(Activity activity, String posId, boolean isLandVideo);

    boolean isReady();

    void load();

    void destroy();
}
