package com.zeus.sdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.ad.MediationBannerAd;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.AresAdCode;

/**
 * Xiaomi banner in the given container. Each loadAd requests a new banner, which replaces the
 * one shown (refresh). Errors use 1302.
 */
public class MiBannerAd extends MiAdBase {
    private static final String TAG = MiBannerAd.class.getName();

    private final ViewGroup mContainer;
    private MediationBannerAd mBannerAd;
    /**
     * The banner is on screen.
     */
    boolean mShowing;

    public MiBannerAd(Activity activity, ViewGroup container, String posId) {
        super(activity, posId, TAG, "banner", AdType.BANNER, AresAdCode.CODE_BANNER_ERROR);
        mContainer = container;
    }

    public void loadAd() {
        LogUtils.d(TAG, "[xiaomi banner load] posId=" + mPosId + ",event=" + mEvent);
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        mShowing = false;
        report(AdCallbackType.REQUEST_AD, 0, "");
        mBannerAd = new MediationBannerAd(mActivity, mPosId);
        mBannerAd.load(mContainer, new AdListener(this));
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
            reportClose();
        }
    }

    @Override
    void onShown() {
        mShowing = true;
        super.onShown();
    }

    @Override
    void onClosed() {
        mShowing = false;
        super.onClosed();
    }
}
