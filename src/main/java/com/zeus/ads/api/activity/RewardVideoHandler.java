package com.zeus.ads.api.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Created in the activity's field initializer, so it runs on the main thread. Codes 1, 2 and 3
 * match WHAT_SKIP, WHAT_VIDEO_FRAME and WHAT_SHOW_CLOSE in the activity. Each view is checked for
 * null before use.
 */
class RewardVideoHandler extends Handler {

  final ZeusRewardVideoActivity activity;

  RewardVideoHandler(ZeusRewardVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 1) {
      if (activity.mCanSkip && activity.mSkipTextView != null) {
        activity.mSkipTextView.setVisibility(View.VISIBLE);
      }
    } else if (msg.what == 2) {
      Bitmap bitmap = (Bitmap) msg.obj;
      if (activity.mLandingPageBgImageView != null) {
        activity.mLandingPageBgImageView.setImageBitmap(bitmap);
      }
    } else if (msg.what == 3) {
      if (activity.mCloseImageView != null) {
        activity.mCloseImageView.setVisibility(View.VISIBLE);
      }
    }
  }
}
