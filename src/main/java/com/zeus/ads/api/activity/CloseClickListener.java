/*
 * Click handler for the landing page's close button; closeAd reports the close and finishes.
 */
package com.zeus.ads.api.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

  final ZeusRewardVideoActivity activity;

  CloseClickListener(ZeusRewardVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.closeAd();
  }
}
