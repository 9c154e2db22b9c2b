/*
 * Stand-in for the Xiaomi ad mediation SDK (not served by any registry): an interstitial, loaded
 * first and shown on request over the whole activity content.
 */
package com.xiaomi.ad.mediation.ad;

import android.app.Activity;

public class MediationInterstitialAd extends PlaceholderAd {

    public MediationInterstitialAd(Activity activity, String tagId) {
        super(activity, tagId);
    }

    public void load(MediationAdListener listener) {
        startLoad(listener);
    }

    public boolean isReady() {
        return loaded;
    }

    public void show() {
        post(STEP_SHOW);
    }

    @Override
    void onStep(int step) {
        if (step == STEP_SHOW) {
            showLoaded(content(), 0xFF00796B);
        } else {
            super.onStep(step);
        }
    }
}
