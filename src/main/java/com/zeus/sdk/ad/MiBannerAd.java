package com.zeus.sdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.ad.MediationAdListener;
import com.xiaomi.ad.mediation.ad.MediationBannerAd;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.AresAdCode;

/**
 * Xiaomi banner in the given container. Each loadAd requests a new banner, which replaces the
 * one shown (refresh). Errors use 1302.
 */
public class MiBannerAd {
    private static final String TAG = MiBannerAd.class.getName();

    private final Activity mActivity;
    private final ViewGroup mContainer;
    private final String mPosId;
    String mEvent;
    boolean mCacheFirst;
    private MediationBannerAd mBannerAd;
    /**
     * The banner is on screen.
     */
    boolean mShowing;

    public MiBannerAd(Activity activity, ViewGroup container, String posId) {
        mActivity = activity;
        mContainer = container;
        mPosId = posId;
    }

    public void setParams(String event, boolean cacheFirst) {
        mEvent = event;
        mCacheFirst = cacheFirst;
    }

    public void loadAd() {
        LogUtils.d(TAG, "[xiaomi banner load] posId=" + mPosId + ",event=" + mEvent);
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        mShowing = false;
        report(AdCallbackType.REQUEST_AD, 0, "");
        mBannerAd = new MediationBannerAd(mActivity, mPosId);
        mBannerAd.load(mContainer, new BannerListener(this));
    }

    /**
     * A banner still on screen reports its close.
     */
    public void destroyAd() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        if (mShowing) {
            mShowing = false;
            report(AdCallbackType.CLOSE_AD, 0, "");
        }
    }

    void report(AdCallbackType callbackType, int code, String msg) {
        MiAdReporter.report(callbackType, code, msg, AdType.BANNER, mEvent, mCacheFirst, mPosId);
    }

    static final class BannerListener implements MediationAdListener {
        final MiBannerAd owner;

        BannerListener(MiBannerAd owner) {
            this.owner = owner;
        }

        @Override
        public void onAdLoaded() {
            owner.report(AdCallbackType.READY_AD, 0, "");
        }

        @Override
        public void onAdFailed(MMAdError error) {
            LogUtils.e(TAG, "[xiaomi banner error] " + error);
            owner.report(AdCallbackType.ERROR_AD, AresAdCode.CODE_BANNER_ERROR, String.valueOf(error));
        }

        @Override
        public void onAdShow() {
            owner.mShowing = true;
            owner.report(AdCallbackType.SHOW_AD, 0, "");
        }

        @Override
        public void onAdClick() {
            owner.report(AdCallbackType.CLICK_AD, 0, "");
        }

        @Override
        public void onAdClose() {
            owner.mShowing = false;
            owner.report(AdCallbackType.CLOSE_AD, 0, "");
        }
    }
}
