package com.zeus.ads.api.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Created in the activity's field initializer, so it runs on the main thread. It handles the
 * activity's WHAT_SKIP, WHAT_VIDEO_FRAME and WHAT_SHOW_CLOSE messages. Each view is checked for
 * null before use.
 */
class RewardVideoHandler extends Handler {

  final ZeusRewardVideoActivity activity;

  RewardVideoHandler(ZeusRewardVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == ZeusRewardVideoActivity.WHAT_SKIP) {
      if (activity.mCanSkip && activity.mSkipTextView != null) {
        activity.mSkipTextView.setVisibility(View.VISIBLE);
      }
    } else if (msg.what == ZeusRewardVideoActivity.WHAT_VIDEO_FRAME) {
      Bitmap bitmap = (Bitmap) msg.obj;
      if (activity.mLandingPageBgImageView != null) {
        activity.mLandingPageBgImageView.setImageBitmap(bitmap);
      }
    } else if (msg.what == ZeusRewardVideoActivity.WHAT_SHOW_CLOSE) {
      if (activity.mCloseImageView != null) {
        activity.mCloseImageView.setVisibility(View.VISIBLE);
      }
    }
  }
}
