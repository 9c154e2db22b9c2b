package com.zeus.ads.api.activity;

import android.graphics.Bitmap;
import android.os.Message;

/**
 * Runs wherever ZeusSDK.post schedules it and hands the frame to the main thread as
 * WHAT_VIDEO_FRAME. A null frame or a cleared handler sends nothing.
 */
class FrameLoadTask implements Runnable {

  final ZeusRewardVideoActivity activity;
  final int width;
  final int height;

  FrameLoadTask(ZeusRewardVideoActivity activity, int width, int height) {
    this.activity = activity;
    this.width = width;
    this.height = height;
  }

  @Override
  public void run() {
    Bitmap videoFrame = ZeusRewardVideoActivity
        .createBitmapFromVideoPath(activity.mVideoUrl, width, height);
    if (videoFrame != null) {
      if (activity.mHandler != null) {
        Message msg = Message.obtain();
        msg.what = ZeusRewardVideoActivity.WHAT_VIDEO_FRAME;
        msg.obj = videoFrame;
        activity.mHandler.sendMessage(msg);
      }
    }
  }
}
