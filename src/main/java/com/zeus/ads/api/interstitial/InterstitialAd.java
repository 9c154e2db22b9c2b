/*
 * Static entry point for interstitial ads that forwards every call to the InterstitialAdManager
 * singleton; the two-argument show fills in a default for the last flag.
 */
package com.zeus.ads.api.interstitial;

import android.app.Activity;

import com.zeus.ads.impl.manager.interstitial.InterstitialAdManager;

public class InterstitialAd {

    public boolean isReady(Activity activity, String pcmd) {
        return InterstitialAdManager.getInstance().isReady(activity, pcmd);
    }

    /**
     * Delegates to the three-argument overload with false, so both overloads reach the manager by
     * one path.
     */
    public static void show(Activity activity, String pcmd) {
        show(activity, pcmd, false);
    }

    public static void show(Activity activity, String pcmd, boolean isLand) {
        InterstitialAdManager.getInstance().show(activity, pcmd, isLand);
    }

    public static void setAdListener(IInterstitialAdListener listener) {
        InterstitialAdManager.getInstance().setAdListener(listener);
    }

    public static void destroy() {
        InterstitialAdManager.getInstance().destroy();
    }

}
