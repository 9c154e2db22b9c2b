/*
 * Click handler for the game-info block; each tap reports an ad click through clickAd.
 */
package com.zeus.ads.api.activity;

import android.view.View;

class ClickAdListener implements View.OnClickListener {

  final ZeusRewardVideoActivity activity;

  ClickAdListener(ZeusRewardVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.clickAd();
  }
}
