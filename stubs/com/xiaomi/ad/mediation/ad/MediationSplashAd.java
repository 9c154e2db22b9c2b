/*
 * Stand-in for the Xiaomi ad mediation SDK (not served by any registry): a splash, loaded into the
 * given container and shown there at once. It closes itself SHOW_MILLIS after it shows; "X" skips.
 */
package com.xiaomi.ad.mediation.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class MediationSplashAd extends PlaceholderAd {

    public static final long SHOW_MILLIS = 3000L;

    private ViewGroup container;

    public MediationSplashAd(Activity activity, String tagId) {
        super(activity, tagId);
    }

    public void load(ViewGroup container, MediationAdListener listener) {
        this.container = container;
        startLoad(listener);
    }

    @Override
    void onLoaded() {
        showIn(container, fill(), 0xFF6A1B9A);
        handler.postDelayed(new AdStep(this, STEP_TIMER), SHOW_MILLIS);
    }

    @Override
    void onStep(int step) {
        if (step == STEP_TIMER) {
            if (adView != null) {
                onCloseClicked();
            }
        } else {
            super.onStep(step);
        }
    }
}
