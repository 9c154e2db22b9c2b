package com.zeus.sdk.ad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.ad.MediationAdListener;
import com.xiaomi.ad.mediation.ad.MediationInterstitialAd;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.AresAdCode;

/**
 * Xiaomi interstitial. loadAd() shows it (loading first when none is ready), loadAd(true) only
 * preloads. After a close the next one is preloaded. Errors use 1402.
 */
public class MiInterstitialAd {
    private static final String TAG = MiInterstitialAd.class.getName();

    static final int STATE_IDLE = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_READY = 2;
    static final int STATE_SHOWING = 3;

    private final Activity mActivity;
    private final String mPosId;
    String mEvent;
    boolean mCacheFirst;
    private MediationInterstitialAd mInterstitialAd;
    int mState = STATE_IDLE;
    /**
     * Show as soon as the pending load answers.
     */
    boolean mShowOnLoad;

    public MiInterstitialAd(Activity activity, String posId) {
        mActivity = activity;
        mPosId = posId;
    }

    public void setParams(String event, boolean cacheFirst) {
        mEvent = event;
        mCacheFirst = cacheFirst;
    }

    public void loadAd() {
        loadAd(false);
    }

    public void loadAd(boolean preload) {
        LogUtils.d(TAG, "[xiaomi interstitial load] posId=" + mPosId + ",preload=" + preload + ",state=" + mState);
        switch (mState) {
            case STATE_READY:
                if (!preload) {
                    show();
                }
                break;
            case STATE_LOADING:
                if (!preload) {
                    mShowOnLoad = true;
                }
                break;
            case STATE_SHOWING:
                break;
            default:
                mShowOnLoad = !preload;
                mState = STATE_LOADING;
                report(AdCallbackType.REQUEST_AD, 0, "");
                mInterstitialAd = new MediationInterstitialAd(mActivity, mPosId);
                mInterstitialAd.load(new InterstitialListener(this));
                break;
        }
    }

    /**
     * When none is ready or loading, a preload starts, so a later call can answer true.
     */
    public boolean hasInterstitialAd() {
        if (mState == STATE_IDLE) {
            loadAd(true);
        }
        return mState == STATE_READY;
    }

    /**
     * An interstitial still on screen reports its close.
     */
    public void destroyAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
        boolean showing = mState == STATE_SHOWING;
        mState = STATE_IDLE;
        mShowOnLoad = false;
        if (showing) {
            report(AdCallbackType.CLOSE_AD, 0, "");
        }
    }

    void show() {
        mState = STATE_SHOWING;
        mShowOnLoad = false;
        mInterstitialAd.show();
    }

    void report(AdCallbackType callbackType, int code, String msg) {
        MiAdReporter.report(callbackType, code, msg, AdType.INTERSTITIAL, mEvent, mCacheFirst, mPosId);
    }

    static final class InterstitialListener implements MediationAdListener {
        final MiInterstitialAd owner;

        InterstitialListener(MiInterstitialAd owner) {
            this.owner = owner;
        }

        @Override
        public void onAdLoaded() {
            owner.mState = STATE_READY;
            owner.report(AdCallbackType.READY_AD, 0, "");
            if (owner.mShowOnLoad) {
                owner.show();
            }
        }

        @Override
        public void onAdFailed(MMAdError error) {
            LogUtils.e(TAG, "[xiaomi interstitial error] " + error);
            owner.mState = STATE_IDLE;
            owner.mShowOnLoad = false;
            owner.report(AdCallbackType.ERROR_AD, AresAdCode.CODE_INTERSTITIAL_ERROR, String.valueOf(error));
        }

        @Override
        public void onAdShow() {
            owner.report(AdCallbackType.SHOW_AD, 0, "");
        }

        @Override
        public void onAdClick() {
            owner.report(AdCallbackType.CLICK_AD, 0, "");
        }

        @Override
        public void onAdClose() {
            owner.mState = STATE_IDLE;
            owner.report(AdCallbackType.CLOSE_AD, 0, "");
            owner.loadAd(true);
        }
    }
}
