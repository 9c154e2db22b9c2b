/*
 * Static entry point for interstitial video ads that forwards every call to the
 * InterstitialVideoAdManager singleton, so callers never handle a plugin ad object directly.
 */
package com.zeus.ads.api.fullscreenvideo;

import android.app.Activity;

import com.zeus.ads.impl.manager.fullscreenvideo.InterstitialVideoAdManager;

public class InterstitialVideoAd {
    /**
     * Unlike the other members this is an instance method, so callers need an InterstitialVideoAd
     * object to use it.
     */
    public boolean isReady(Activity activity, String pcmd) {
        return InterstitialVideoAdManager.getInstance().isReady(activity, pcmd);
    }

    /**
     * Always passes false as the last argument; this entry point gives callers no control over it.
     */
    public static void show(Activity activity, String pcmd) {
        InterstitialVideoAdManager.getInstance().show(activity, pcmd, false);
    }

    public static void setAdListener(IInterstitialVideoAdListener listener) {
        InterstitialVideoAdManager.getInstance().setAdListener(listener);
    }

    public static void destroy() {
        InterstitialVideoAdManager.getInstance().destroy();
    }
}
