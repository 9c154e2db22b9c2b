/*
 * Static entry point for banner ads: each method passes its arguments unchanged to the object
 * returned by BannerAdManager.getInstance(), so this class keeps no state of its own.
 */
package com.zeus.ads.api.banner;

import android.app.Activity;

import com.zeus.ads.impl.module.banner.BannerAdManager;

public class BannerAd {

    public static void setAdListener(IBannerAdListener adListener) {
        BannerAdManager.getInstance().setAdListener(adListener);
    }

    public static void show(Activity activity, int gravity, String scene) {
        BannerAdManager.getInstance().show(activity, gravity, scene);
    }

    public static void hide() {
        BannerAdManager.getInstance().hide();
    }

    public static void destroy() {
        BannerAdManager.getInstance().destroy();
    }
}
