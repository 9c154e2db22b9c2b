package com.zeus.sdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.ad.MediationAdListener;
import com.xiaomi.ad.mediation.ad.MediationNativeAd;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.AresAdCode;

/**
 * Xiaomi template native ad, shown in a container. loadAd(true) preloads; show(container) shows
 * the ready ad, or loads one and shows it. A hidden ad is shown again by the next show. After a
 * close the next one is preloaded. Errors use 1502.
 */
public class MiNativeAd {
    private static final String TAG = MiNativeAd.class.getName();

    static final int STATE_IDLE = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_READY = 2;
    static final int STATE_SHOWING = 3;
    static final int STATE_HIDDEN = 4;

    private final Activity mActivity;
    private final String mPosId;
    String mEvent;
    boolean mCacheFirst;
    private MediationNativeAd mNativeAd;
    private ViewGroup mContainer;
    int mState = STATE_IDLE;
    boolean mShowOnLoad;

    public MiNativeAd(Activity activity, String posId) {
        mActivity = activity;
        mPosId = posId;
    }

    public void setParams(String event, boolean cacheFirst) {
        mEvent = event;
        mCacheFirst = cacheFirst;
    }

    public void loadAd(boolean preload) {
        LogUtils.d(TAG, "[xiaomi native load] posId=" + mPosId + ",preload=" + preload + ",state=" + mState);
        switch (mState) {
            case STATE_READY:
            case STATE_HIDDEN:
                if (!preload && mContainer != null) {
                    showNow();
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
                mNativeAd = new MediationNativeAd(mActivity, mPosId);
                mNativeAd.load(new NativeListener(this));
                break;
        }
    }

    /**
     * When none is ready or loading, a preload starts, so a later call can answer true.
     */
    public boolean hasNativeAd() {
        if (mState == STATE_IDLE) {
            loadAd(true);
        }
        return mState == STATE_READY || mState == STATE_HIDDEN;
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

    /**
     * An ad still on screen reports its close.
     */
    public void destroyAd() {
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        boolean showing = mState == STATE_SHOWING;
        mState = STATE_IDLE;
        mShowOnLoad = false;
        if (showing) {
            report(AdCallbackType.CLOSE_AD, 0, "");
        }
    }

    void showNow() {
        mState = STATE_SHOWING;
        mShowOnLoad = false;
        mNativeAd.show(mContainer);
    }

    void report(AdCallbackType callbackType, int code, String msg) {
        MiAdReporter.report(callbackType, code, msg, AdType.NATIVE, mEvent, mCacheFirst, mPosId);
    }

    static final class NativeListener implements MediationAdListener {
        final MiNativeAd owner;

        NativeListener(MiNativeAd owner) {
            this.owner = owner;
        }

        @Override
        public void onAdLoaded() {
            owner.mState = STATE_READY;
            owner.report(AdCallbackType.READY_AD, 0, "");
            if (owner.mShowOnLoad && owner.mContainer != null) {
                owner.showNow();
            }
        }

        @Override
        public void onAdFailed(MMAdError error) {
            LogUtils.e(TAG, "[xiaomi native error] " + error);
            owner.mState = STATE_IDLE;
            owner.mShowOnLoad = false;
            owner.report(AdCallbackType.ERROR_AD, AresAdCode.CODE_NATIVE_ERROR, String.valueOf(error));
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
