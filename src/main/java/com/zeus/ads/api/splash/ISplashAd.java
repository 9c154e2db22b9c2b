/*
 * Contract for a splash ad shown into a caller ViewGroup with a timeout; it has no separate load
 * or readiness step.
 */
package com.zeus.ads.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

public interface ISplashAd {
    void setAdListener(ISplashAdListener listener);

    void show(Activity activity, ViewGroup parent, int timeOut, String posId);

    void destroy();
}
