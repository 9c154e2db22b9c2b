/*
 * Stand-in for the Xiaomi ad mediation SDK (not served by any registry): a template native ad,
 * loaded first and shown on request in the given container (at least 150dp high). hide() hides it
 * and a later show() shows the same ad again.
 */
package com.xiaomi.ad.mediation.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class MediationNativeAd extends PlaceholderAd {

    private ViewGroup container;

    public MediationNativeAd(Activity activity, String tagId) {
        super(activity, tagId);
    }

    public void load(MediationAdListener listener) {
        startLoad(listener);
    }

    public boolean isReady() {
        return loaded;
    }

    public void show(ViewGroup container) {
        this.container = container;
        post(STEP_SHOW);
    }

    public void hide() {
        post(STEP_HIDE);
    }

    @Override
    void onStep(int step) {
        if (step == STEP_SHOW) {
            if (adView == null) {
                if (showLoaded(container, 0xFF2E7D32)) {
                    adView.setMinimumHeight(dp(150));
                }
            } else {
                if (adView.getParent() != container) {
                    if (adView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    container.addView(adView, fill());
                }
                adView.setVisibility(View.VISIBLE);
                listener.onAdShow();
            }
        } else if (step == STEP_HIDE) {
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }
        } else {
            super.onStep(step);
        }
    }
}
