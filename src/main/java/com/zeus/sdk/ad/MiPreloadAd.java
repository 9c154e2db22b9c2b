package com.zeus.sdk.ad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;

/**
 * The load/show state of the Xiaomi interstitial, video and native wrappers. loadAd(false) shows
 * the ready ad, or loads one and shows it; loadAd(true) only preloads. After a close the next one
 * is preloaded. The subclass requests, shows and destroys its mediation ad.
 */
abstract class MiPreloadAd extends MiAdBase {
    static final int STATE_IDLE = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_READY = 2;
    static final int STATE_SHOWING = 3;
    /**
     * Native only: shown, then hidden; the next show shows it again.
     */
    static final int STATE_HIDDEN = 4;

    int mState = STATE_IDLE;
    /**
     * Show as soon as the pending load answers.
     */
    boolean mShowOnLoad;

    MiPreloadAd(Activity activity, String posId, String tag, String name, AdType adType, int errorCode) {
        super(activity, posId, tag, name, adType, errorCode);
    }

    public void loadAd(boolean preload) {
        LogUtils.d(mTag, "[xiaomi " + mName + " load] posId=" + mPosId + ",preload=" + preload + ",state=" + mState);
        switch (mState) {
            case STATE_READY:
            case STATE_HIDDEN:
                if (!preload && canShow()) {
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
                requestAd();
                break;
        }
    }

    /**
     * When none is ready or loading, a preload starts, so a later call can answer true.
     */
    boolean hasAd() {
        if (mState == STATE_IDLE) {
            loadAd(true);
        }
        return mState == STATE_READY || mState == STATE_HIDDEN;
    }

    /**
     * An ad still on screen reports its close.
     */
    public void destroyAd() {
        destroyMediationAd();
        boolean showing = mState == STATE_SHOWING;
        mState = STATE_IDLE;
        mShowOnLoad = false;
        if (showing) {
            reportClose();
        }
    }

    void showNow() {
        mState = STATE_SHOWING;
        mShowOnLoad = false;
        showMediationAd();
    }

    /**
     * Whether a ready ad can be shown now; native needs its container.
     */
    boolean canShow() {
        return true;
    }

    /**
     * Creates the mediation ad and loads it with a listener of this wrapper.
     */
    abstract void requestAd();

    abstract void showMediationAd();

    /**
     * Destroys the mediation ad, if any, and drops it.
     */
    abstract void destroyMediationAd();

    @Override
    void onLoaded() {
        mState = STATE_READY;
        super.onLoaded();
        if (mShowOnLoad && canShow()) {
            showNow();
        }
    }

    @Override
    void onFailed(MMAdError error) {
        mState = STATE_IDLE;
        mShowOnLoad = false;
        super.onFailed(error);
    }

    @Override
    void onClosed() {
        mState = STATE_IDLE;
        super.onClosed();
        loadAd(true);
    }
}
