/*
 * Static splash ad entry point that forwards every call to the SplashAdManager singleton.
 */
package com.zeus.ads.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.zeus.ads.impl.manager.splash.SplashAdManager;

/**
 * 开屏广告
 */
public final class SplashAd {
    /**
     * Parent, timeout and position id reach the manager unchanged; no readiness check exists, so
     * show is the only path to display.
     */
    public static void show(Activity activity, ViewGroup parent, int timeOut, String pcmd) {
        SplashAdManager.getInstance().show(activity, parent, timeOut, pcmd);
    }

    public static void setAdListener(ISplashAdListener listener) {
        SplashAdManager.getInstance().setAdListener(listener);
    }

    public static void destroy() {
        SplashAdManager.getInstance().destroy();
    }
}
