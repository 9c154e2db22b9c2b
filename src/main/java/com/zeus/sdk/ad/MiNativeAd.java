package com.zeus.sdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.ad.MediationNativeAd;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.AresAdCode;

/**
 * Xiaomi template native ad, shown in a container. loadAd(true) preloads; show(container) shows
 * the ready ad, or loads one and shows it. A hidden ad is shown again by the next show. After a
 * close the next one is preloaded. Errors use 1502.
 */
public class MiNativeAd extends MiPreloadAd {
    private static final String TAG = MiNativeAd.class.getName();

    private MediationNativeAd mNativeAd;
    private ViewGroup mContainer;

    public MiNativeAd(Activity activity, String posId) {
        super(activity, posId, TAG, "native", AdType.NATIVE, AresAdCode.CODE_NATIVE_ERROR);
    }

    /**
     * When none is ready or loading, a preload starts, so a later call can answer true.
     */
    public boolean hasNativeAd() {
        return hasAd();
    }

    public void show(ViewGroup container) {
        mContainer = container;
        loadAd(false);
    }

    public void hideNativeAd() {
        if (mState == STATE_SHOWING) {
            mState = STATE_HIDDEN;
            mNativeAd.hide();
        }
    }

    @Override
    boolean canShow() {
        return mContainer != null;
    }

    @Override
    void requestAd() {
        mNativeAd = new MediationNativeAd(mActivity, mPosId);
        mNativeAd.load(new AdListener(this));
    }

    @Override
    void showMediationAd() {
        mNativeAd.show(mContainer);
    }

    @Override
    void destroyMediationAd() {
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }
}
