/*
 * Click handler for the skip text; playFinish(true) shows the landing page without reporting the
 * video end.
 */
package com.zeus.ads.api.activity;

import android.view.View;

class SkipClickListener implements View.OnClickListener {

  final ZeusRewardVideoActivity activity;

  SkipClickListener(ZeusRewardVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.playFinish(true);
  }
}
