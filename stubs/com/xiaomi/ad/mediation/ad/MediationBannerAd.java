/*
 * Stand-in for the Xiaomi ad mediation SDK (not served by any registry): a banner, loaded into the
 * given container and shown there at once as a 50dp placeholder strip.
 */
package com.xiaomi.ad.mediation.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class MediationBannerAd extends PlaceholderAd {

    private ViewGroup container;

    public MediationBannerAd(Activity activity, String tagId) {
        super(activity, tagId);
    }

    public void load(ViewGroup container, MediationAdListener listener) {
        this.container = container;
        startLoad(listener);
    }

    @Override
    void onLoaded() {
        showIn(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)), 0xFF3949AB);
    }
}
