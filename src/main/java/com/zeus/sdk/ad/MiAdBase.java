package com.zeus.sdk.ad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.ad.MediationAdListener;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;

/**
 * What the Xiaomi banner, interstitial, video and native wrappers share: the posId and params,
 * report() and the listener, whose events come to the on*() methods below. Each event is reported
 * as it is; the subclasses add their state around it.
 */
abstract class MiAdBase {
    final Activity mActivity;
    final String mPosId;
    /**
     * The subclass's TAG and its name in the log lines ("[xiaomi banner error]").
     */
    final String mTag;
    final String mName;
    private final AdType mAdType;
    private final int mErrorCode;
    String mEvent;
    boolean mCacheFirst;

    MiAdBase(Activity activity, String posId, String tag, String name, AdType adType, int errorCode) {
        mActivity = activity;
        mPosId = posId;
        mTag = tag;
        mName = name;
        mAdType = adType;
        mErrorCode = errorCode;
    }

    public void setParams(String event, boolean cacheFirst) {
        mEvent = event;
        mCacheFirst = cacheFirst;
    }

    void report(AdCallbackType callbackType, int code, String msg) {
        MiAdReporter.report(callbackType, code, msg, mAdType, mEvent, mCacheFirst, mPosId);
    }

    void reportClose() {
        report(AdCallbackType.CLOSE_AD, 0, "");
    }

    void onLoaded() {
        report(AdCallbackType.READY_AD, 0, "");
    }

    void onFailed(MMAdError error) {
        LogUtils.e(mTag, "[xiaomi " + mName + " error] " + error);
        report(AdCallbackType.ERROR_AD, mErrorCode, String.valueOf(error));
    }

    void onShown() {
        report(AdCallbackType.SHOW_AD, 0, "");
    }

    void onClosed() {
        reportClose();
    }

    static class AdListener implements MediationAdListener {
        final MiAdBase owner;

        AdListener(MiAdBase owner) {
            this.owner = owner;
        }

        @Override
        public void onAdLoaded() {
            owner.onLoaded();
        }

        @Override
        public void onAdFailed(MMAdError error) {
            owner.onFailed(error);
        }

        @Override
        public void onAdShow() {
            owner.onShown();
        }

        @Override
        public void onAdClick() {
            owner.report(AdCallbackType.CLICK_AD, 0, "");
        }

        @Override
        public void onAdClose() {
            owner.onClosed();
        }
    }
}
