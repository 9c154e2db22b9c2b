/*
 * Loads a Xiaomi mediation splash into the caller's container as soon as the object is built, then
 * relays its callbacks to an ISplashAdListener. Analytics reports go through MiAdReporter, always
 * with the splash type and the event and position id given at construction. A static nested
 * listener keeps a reference to the owner and reads its listener field, skipping each forward when
 * that field is null. destroyAd releases the mediation ad once.
 */
package com.zeus.sdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.ad.MediationAdListener;
import com.xiaomi.ad.mediation.ad.MediationSplashAd;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.ISplashAdListener;

/**
 * Xiaomi splash in the given container, requested as soon as it is built. As in MiAd, its events
 * go to the splash listener, not to ChannelCallbackHelper; request, ready, show and click are
 * also sent to analytics.
 */
public class MiSplashAd {
    private static final String TAG = MiSplashAd.class.getName();

    final String mPosId;
    final String mEvent;
    final ISplashAdListener mListener;
    private MediationSplashAd mSplashAd;

    public MiSplashAd(Activity activity, ViewGroup container, String posId, String event, ISplashAdListener listener) {
        mPosId = posId;
        mEvent = event;
        mListener = listener;
        LogUtils.d(TAG, "[xiaomi splash load] posId=" + posId + ",event=" + event);
        // The request is reported before the mediation ad is built, so it is counted even if
        // building or loading throws.
        analytics(AdCallbackType.REQUEST_AD);
        mSplashAd = new MediationSplashAd(activity, posId);
        // Load results arrive only through SplashListener, which keeps a strong reference to this
        // object.
        mSplashAd.load(container, new SplashListener(this));
    }

    public void destroyAd() {
        if (mSplashAd != null) {
            mSplashAd.destroy();
            // Clearing the field makes a second destroyAd call do nothing.
            mSplashAd = null;
        }
    }

    void analytics(AdCallbackType callbackType) {
        MiAdReporter.analytics(callbackType, AdType.SPLASH, mEvent, false, mPosId);
    }

    /**
     * Being static, it reaches the owner only through its explicit field.
     */
    static final class SplashListener implements MediationAdListener {
        final MiSplashAd owner;

        SplashListener(MiSplashAd owner) {
            this.owner = owner;
        }

        @Override
        public void onAdLoaded() {
            owner.analytics(AdCallbackType.READY_AD);
            if (owner.mListener != null) {
                owner.mListener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(MMAdError error) {
            // Failures are logged but not sent to analytics, and the error goes to the listener as
            // String.valueOf, so a null error becomes "null".
            LogUtils.e(TAG, "[xiaomi splash error] " + error);
            if (owner.mListener != null) {
                owner.mListener.onAdFailed(String.valueOf(error));
            }
        }

        @Override
        public void onAdShow() {
            owner.analytics(AdCallbackType.SHOW_AD);
            if (owner.mListener != null) {
                owner.mListener.onAdShow(AdChannel.XIAOMI_AD);
            }
        }

        @Override
        public void onAdClick() {
            owner.analytics(AdCallbackType.CLICK_AD);
            if (owner.mListener != null) {
                owner.mListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            // Close sends no analytics event.
            if (owner.mListener != null) {
                owner.mListener.onAdClose();
            }
        }
    }
}
