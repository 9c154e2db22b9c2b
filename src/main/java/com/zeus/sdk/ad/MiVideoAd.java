package com.zeus.sdk.ad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.ad.MediationRewardAdListener;
import com.xiaomi.ad.mediation.ad.MediationRewardVideoAd;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.AresAdCode;

/**
 * Xiaomi reward video. loadAd() shows it (loading first when none is ready), loadAd(true) only
 * preloads. A played video reports PLAY_FINISH and ON_REWARD; one closed before that reports
 * ON_REWARD_FAILED; then CLOSE_AD, and the next one is preloaded. Errors use 1602.
 */
public class MiVideoAd {
    private static final String TAG = MiVideoAd.class.getName();

    static final int STATE_IDLE = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_READY = 2;
    static final int STATE_SHOWING = 3;

    private final Activity mActivity;
    private final String mPosId;
    String mEvent;
    boolean mCacheFirst;
    private MediationRewardVideoAd mVideoAd;
    int mState = STATE_IDLE;
    boolean mShowOnLoad;
    /**
     * The video on screen has given its reward.
     */
    boolean mRewarded;

    public MiVideoAd(Activity activity, String posId) {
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
        LogUtils.d(TAG, "[xiaomi video load] posId=" + mPosId + ",preload=" + preload + ",state=" + mState);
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
                mVideoAd = new MediationRewardVideoAd(mActivity, mPosId);
                mVideoAd.load(new VideoListener(this));
                break;
        }
    }

    /**
     * When none is ready or loading, a preload starts, so a later call can answer true.
     */
    public boolean hasVideoAd(String event) {
        LogUtils.d(TAG, "[xiaomi has video] event=" + event + ",state=" + mState);
        if (mState == STATE_IDLE) {
            loadAd(true);
        }
        return mState == STATE_READY;
    }

    /**
     * A video still on screen reports its end as a close without reward.
     */
    public void destroyAd() {
        if (mVideoAd != null) {
            mVideoAd.destroy();
            mVideoAd = null;
        }
        boolean showing = mState == STATE_SHOWING;
        mState = STATE_IDLE;
        mShowOnLoad = false;
        if (showing) {
            closed();
        }
    }

    void show() {
        mState = STATE_SHOWING;
        mShowOnLoad = false;
        mRewarded = false;
        mVideoAd.show();
    }

    void closed() {
        if (!mRewarded) {
            report(AdCallbackType.ON_REWARD_FAILED, 0, "video closed before the end.");
        }
        report(AdCallbackType.CLOSE_AD, 0, "");
    }

    void report(AdCallbackType callbackType, int code, String msg) {
        MiAdReporter.report(callbackType, code, msg, AdType.VIDEO, mEvent, mCacheFirst, mPosId);
    }

    static final class VideoListener implements MediationRewardAdListener {
        final MiVideoAd owner;

        VideoListener(MiVideoAd owner) {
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
            LogUtils.e(TAG, "[xiaomi video error] " + error);
            owner.mState = STATE_IDLE;
            owner.mShowOnLoad = false;
            owner.report(AdCallbackType.ERROR_AD, AresAdCode.CODE_VIDEO_ERROR, String.valueOf(error));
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
        public void onVideoComplete() {
            owner.report(AdCallbackType.PLAY_FINISH, 0, "");
        }

        @Override
        public void onReward() {
            owner.mRewarded = true;
            owner.report(AdCallbackType.ON_REWARD, 0, "");
        }

        @Override
        public void onAdClose() {
            owner.mState = STATE_IDLE;
            owner.closed();
            owner.loadAd(true);
        }
    }
}
