/*
 * Contract for a native banner implementation: load, an isReady query, show into a caller-supplied
 * container, hide and destroy; unlike IBannerAd it has no scene setter.
 */
package com.zeus.ads.api.banner;

import android.app.Activity;
import android.view.ViewGroup;

public interface INativeBannerAd {

    void setAdListener(IBannerAdListener iBannerAdListener);

    void load();

    boolean isReady();

    void show(Activity activity, ViewGroup viewGroup, String posId);

    void hide();

    void destroy();
}
