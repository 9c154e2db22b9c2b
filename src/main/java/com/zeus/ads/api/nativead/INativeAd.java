/*
 * Contract for a native ad rendered into a caller-supplied ViewGroup, with hide alongside load,
 * readiness, show, destroy and scene tagging.
 */
package com.zeus.ads.api.nativead;

import android.app.Activity;
import android.view.ViewGroup;

public interface INativeAd {
    void setAdListener(INativeAdListener listener);

    void show(Activity activity, ViewGroup parent, String pcmd);

    boolean isReady(Activity activity, String pcmd);

    void load();

    void hide();

    void destroy();

    void setAdScene(String adScene);
}
