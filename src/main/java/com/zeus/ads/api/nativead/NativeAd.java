/*
 * Static entry point for native ads that forwards every call to the NativeAdManager singleton,
 * including hide to remove a shown ad.
 */
package com.zeus.ads.api.nativead;

import android.app.Activity;

import com.zeus.ads.impl.manager.nativead.NativeAdManager;

public class NativeAd {
    /**
     * Placement is given as raw position and size ints rather than the ViewGroup that
     * INativeAd.show takes; the manager receives them unchanged.
     */
    public static void show(Activity activity, String pcmd, int x, int y, int w, int h) {
        NativeAdManager.getInstance().show(activity, pcmd, x, y, w, h);
    }

    public static void hide() {
        NativeAdManager.getInstance().hide();
    }

    public boolean isReady(Activity activity, String pcmd) {
        return NativeAdManager.getInstance().isReady(activity, pcmd);
    }

    public static void setAdListener(INativeAdListener listener) {
        NativeAdManager.getInstance().setAdListener(listener);
    }

    public static void destroy() {
        NativeAdManager.getInstance().destroy();
    }


}
