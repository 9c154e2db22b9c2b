package com.zeus.sdk.ad;

import android.app.Activity;

import com.xiaomi.ad.mediation.ad.MediationInterstitialAd;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.AresAdCode;

/**
 * Xiaomi interstitial. loadAd() shows it (loading first when none is ready), loadAd(true) only
 * preloads. After a close the next one is preloaded. Errors use 1402.
 */
public class MiInterstitialAd extends MiPreloadAd {
    private static final String TAG = MiInterstitialAd.class.getName();

    private MediationInterstitialAd mInterstitialAd;

    public MiInterstitialAd(Activity activity, String posId) {
        super(activity, posId, TAG, "interstitial", AdType.INTERSTITIAL, AresAdCode.CODE_INTERSTITIAL_ERROR);
    }

    public void loadAd() {
        loadAd(false);
    }

    /**
     * When none is ready or loading, a preload starts, so a later call can answer true.
     */
    public boolean hasInterstitialAd() {
        return hasAd();
    }

    @Override
    void requestAd() {
        mInterstitialAd = new MediationInterstitialAd(mActivity, mPosId);
        mInterstitialAd.load(new AdListener(this));
    }

    @Override
    void showMediationAd() {
        mInterstitialAd.show();
    }

    @Override
    void destroyMediationAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
    }
}
