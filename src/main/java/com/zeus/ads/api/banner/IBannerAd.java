/*
 * Contract a banner implementation fulfils: listener and scene setters, then loading, showing into
 * a caller-supplied container, hiding and destroying.
 */
package com.zeus.ads.api.banner;

import android.app.Activity;
import android.view.ViewGroup;

public interface IBannerAd {

    void setAdListener(IBannerAdListener adListener);
    void setAdScene(String scene);
    void show(Activity activity, ViewGroup viewGroup, String posId);
    void load();
    void hide();
    void destroy();
}
