package com.zeus.sdk.ad;

import android.app.Activity;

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
public class MiVideoAd extends MiPreloadAd {
    private static final String TAG = MiVideoAd.class.getName();

    private MediationRewardVideoAd mVideoAd;
    /**
     * The video on screen has given its reward.
     */
    boolean mRewarded;

    public MiVideoAd(Activity activity, String posId) {
        super(activity, posId, TAG, "video", AdType.VIDEO, AresAdCode.CODE_VIDEO_ERROR);
    }

    public void loadAd() {
        loadAd(false);
    }

    /**
     * When none is ready or loading, a preload starts, so a later call can answer true.
     */
    public boolean hasVideoAd(String event) {
        LogUtils.d(TAG, "[xiaomi has video] event=" + event + ",state=" + mState);
        return hasAd();
    }

    @Override
    void requestAd() {
        mVideoAd = new MediationRewardVideoAd(mActivity, mPosId);
        mVideoAd.load(new VideoListener(this));
    }

    @Override
    void showMediationAd() {
        mRewarded = false;
        mVideoAd.show();
    }

    @Override
    void destroyMediationAd() {
        if (mVideoAd != null) {
            mVideoAd.destroy();
            mVideoAd = null;
        }
    }

    /**
     * A video closed (or destroyed on screen) without its reward reports that first.
     */
    @Override
    void reportClose() {
        if (!mRewarded) {
            report(AdCallbackType.ON_REWARD_FAILED, 0, "video closed before the end.");
        }
        super.reportClose();
    }

    static final class VideoListener extends AdListener implements MediationRewardAdListener {
        final MiVideoAd video;

        VideoListener(MiVideoAd owner) {
            super(owner);
            video = owner;
        }

        @Override
        public void onVideoComplete() {
            video.report(AdCallbackType.PLAY_FINISH, 0, "");
        }

        @Override
        public void onReward() {
            video.mRewarded = true;
            video.report(AdCallbackType.ON_REWARD, 0, "");
        }
    }
}
