/*
 * Click handler for the landing page body; each tap reports an ad click through clickAd.
 */
package com.zeus.ads.api.activity;

import android.view.View;

class LandingClickListener implements View.OnClickListener {

  final ZeusRewardVideoActivity activity;

  LandingClickListener(ZeusRewardVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.clickAd();
  }
}
