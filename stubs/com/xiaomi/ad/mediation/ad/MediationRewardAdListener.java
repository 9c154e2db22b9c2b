/*
 * Stand-in for the Xiaomi ad mediation SDK (not served by any registry): the events of a reward
 * video, which adds the end of play and the reward.
 */
package com.xiaomi.ad.mediation.ad;

public interface MediationRewardAdListener extends MediationAdListener {

    void onVideoComplete();

    void onReward();
}
