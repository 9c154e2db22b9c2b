/*
 * Stand-in for the Xiaomi ad mediation SDK (not served by any registry): a reward video, loaded
 * first and shown on request over the whole activity content. The "video" plays for PLAY_MILLIS;
 * then it reports the end of play and the reward. Closing it earlier gives no reward.
 */
package com.xiaomi.ad.mediation.ad;

import android.app.Activity;

public class MediationRewardVideoAd extends PlaceholderAd {

    public static final long PLAY_MILLIS = 1000L;

    public MediationRewardVideoAd(Activity activity, String tagId) {
        super(activity, tagId);
    }

    public void load(MediationRewardAdListener listener) {
        startLoad(listener);
    }

    public boolean isReady() {
        return loaded;
    }

    public void show() {
        post(STEP_SHOW);
    }

    @Override
    void onStep(int step) {
        if (step == STEP_SHOW) {
            if (showLoaded(content(), 0xFFE65100)) {
                handler.postDelayed(new AdStep(this, STEP_TIMER), PLAY_MILLIS);
            }
        } else if (step == STEP_TIMER) {
            // Still on screen: the play has ended.
            if (adView != null) {
                MediationRewardAdListener rewardListener = (MediationRewardAdListener) listener;
                rewardListener.onVideoComplete();
                rewardListener.onReward();
            }
        } else {
            super.onStep(step);
        }
    }
}
