/*
 * Full-screen rewarded video ad screen. It reads a VideoAdData parcel from its intent, checks it,
 * and stacks three layers in one FrameLayout: the player container, an info overlay with a skip
 * button, and a hidden landing page. A FrameLoadTask posted to ZeusSDK grabs a video frame for the
 * landing background and returns it through RewardVideoHandler, which also reveals the skip and
 * close buttons on delayed messages. Playback callbacks drive the flow: start reveals the overlay
 * and schedules skip, while completion, error and skip all go through playFinish, which releases
 * the player and shows the landing page. Clicks and closes are reported through AdEventReporter.
 */
package com.zeus.ads.api.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zeus.ads.internal.player.VideoPlayer;
import com.zeus.ads.internal.player.listener.VideoPlaybackListener;
import com.zeus.ads.internal.report.video.AdEventReporter;
import com.zeus.ads.api.entity.VideoAdData;
import com.zeus.core.ZeusSDK;
import com.zeus.core.utils.LogUtils;

import java.util.HashMap;

/**
 * Implements VideoPlaybackListener itself, so the VideoPlayer built in initPlayer calls straight
 * back into onPrepared, onPlayStart, onCompletion and onError.
 */
public class ZeusRewardVideoActivity extends ZeusFullScreenActivity
        implements VideoPlaybackListener {

  private static final String TAG = ZeusRewardVideoActivity.class.getName();

  /**
   * Intent extra key under which the caller must put a VideoAdData parcel; initVideoData finishes
   * the activity if the parcel is absent.
   */
  public static final String VIDEO_DATA = "video_data";

  /**
   * Message codes shared with RewardVideoHandler: WHAT_SKIP reveals the skip text,
   * WHAT_VIDEO_FRAME carries a Bitmap for the landing background, and WHAT_SHOW_CLOSE reveals the
   * close button.
   */
  static final int WHAT_SKIP = 1;
  static final int WHAT_VIDEO_FRAME = 2;
  static final int WHAT_SHOW_CLOSE = 3;

  /**
   * Created during construction on the main thread. onDestroy clears and nulls it, after which
   * FrameLoadTask and the delayed-message senders skip their sends.
   */
  Handler mHandler = new RewardVideoHandler(this);
  private String mPackageName;
  private String mVideoId;
  private String mGameName;
  private String mTitle;
  private String mDesc;
  /**
   * Package-private because FrameLoadTask reads mVideoUrl and RewardVideoHandler reads mCanSkip;
   * both fields are set only in initVideoData.
   */
  String mVideoUrl;
  boolean mCanSkip;
  private FrameLayout mRootView;
  private FrameLayout mVideoPlayerContainerView;
  private VideoPlayer mVideoPlayer;
  private ViewGroup mVideoInfoView;
  private ViewGroup mGameInfoView;
  private ViewGroup mLandingPageView;
  private TextView mDownloadTextView;
  /**
   * Package-private so RewardVideoHandler can change the visibility or image of these views when
   * its messages arrive.
   */
  TextView mSkipTextView;
  ImageView mLandingPageBgImageView;
  ImageView mCloseImageView;
  private AnimationSet mAnimationSet;
  private TextView mLandingPageDownloadTextView;

  private int getWindowWidth(Activity activity) {
    return activity.getResources().getDisplayMetrics().widthPixels;
  }

  private int getWindowHeight(Activity activity) {
    return activity.getResources().getDisplayMetrics().heightPixels;
  }

  /**
   * Opens the path with MediaMetadataRetriever and returns the frame from getFrameAtTime(). It
   * returns null when the retriever throws a RuntimeException, for example on an unreadable
   * source. The retriever is released in every case, and any failure during release is ignored.
   */
  public static Bitmap createBitmapFromVideoPath(String videoPath, int dstWidth, int dstHeight) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      // From API 12 on, the overload taking a map is used, here with an empty header map; older
      // versions use the single-argument form.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
        retriever.setDataSource(videoPath, new HashMap<>());
      } else {
        retriever.setDataSource(videoPath);
      }
      return retriever.getFrameAtTime();
    } catch (RuntimeException ex) {
      return null;
    } finally {
      try {
        retriever.release();
      } catch (Exception ex) {
        // Ignore failures while cleaning up.
      }
    }
  }

  /**
   * The screen size is read first and later passed on as the frame size. The content root must
   * exist before initVideoData runs, and the early return keeps a finishing activity from
   * inflating overlays or starting a player. The info overlay is added before the landing page so
   * the landing page sits above it. The player starts last so that onPlayStart finds
   * mVideoInfoView already built.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    int width = getWindowWidth(this);
    int height = getWindowHeight(this);
    initContentView();
    initVideoData(width, height);
    if (isFinishing()) {
      return;
    }
    initVideoInfoView();
    initLandingPageView();
    initPlayer();
  }

  /**
   * Plays into mVideoPlayerContainerView and routes its callbacks to this activity; start() is
   * called at once.
   */
  private void initPlayer() {
    mVideoPlayer = new VideoPlayer(this, mVideoPlayerContainerView);
    mVideoPlayer.setPlaybackListener(this);
    mVideoPlayer.setVideoUrl(mVideoUrl);
    mVideoPlayer.start();
  }

  private void initLandingPageView() {
    // The layout and ids are resolved by name at runtime with getIdentifier against the app
    // package, so the host app must ship zeus_ads_landing_page and these ids. The page is inflated
    // without a parent and added to the root just after.
    mLandingPageView = (ViewGroup) LayoutInflater.from(this).inflate(
            getResources().getIdentifier(
                    "zeus_ads_landing_page",
                    "layout",
                    getPackageName()
            ),
            null,
            false);
    // Stays hidden until playFinish reveals it after the video ends, fails or is skipped.
    mLandingPageView.setVisibility(View.GONE);
    mRootView.addView(mLandingPageView, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
    ));
    ViewGroup rlLanding = mLandingPageView.findViewById(
            getResources().getIdentifier(
                    "zeus_ads_landing_page_rl",
                    "id",
                    getPackageName()
            )
    );
    mCloseImageView = mLandingPageView.findViewById(
            getResources().getIdentifier(
                    "zeus_ads_landing_page_close",
                    "id",
                    getPackageName()
            )
    );
    // When mCanSkip is true, playFinish shows it at once; otherwise RewardVideoHandler shows it on
    // WHAT_SHOW_CLOSE two seconds later.
    mCloseImageView.setVisibility(View.GONE);

    ImageView imageView = mLandingPageView.findViewById(
            getResources().getIdentifier(
                    "zeus_ads_landing_page_icon",
                    "id",
                    getPackageName()
            )
    );
    mLandingPageBgImageView = mLandingPageView.findViewById(
            getResources().getIdentifier(
                    "zeus_ads_landing_page_bg",
                    "id",
                    getPackageName()
            )
    );
    TextView tvTitle = mLandingPageView.findViewById(
            getResources().getIdentifier(
                    "zeus_ads_landing_page_title",
                    "id",
                    getPackageName()
            )
    );
    TextView tvDesc = mLandingPageView.findViewById(
            getResources().getIdentifier(
                    "zeus_ads_landing_page_desc",
                    "id",
                    getPackageName()
            )
    );
    mLandingPageDownloadTextView = mLandingPageView.findViewById(
            getResources().getIdentifier(
                    "zeus_ads_landing_page_download",
                    "id",
                    getPackageName()
            )
    );
    // Shows the host app's own launcher icon. If the package lookup fails, the icon is left unset
    // and only a stack trace is printed.
    try {
      Drawable drawable =
              this.getPackageManager().getApplicationIcon(this.getPackageName());
      imageView.setImageDrawable(drawable);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    tvTitle.setText(mTitle);
    tvDesc.setText(mDesc);
    rlLanding.setOnClickListener(new LandingClickListener(this));
    mAnimationSet = new AnimationSet(true);
    // Pulses around the view centre: it scales from 1.2 down to 1.0 in 500 ms, then reverses back,
    // repeating forever, so one full pulse takes one second. onResume attaches it to the download
    // text.
    ScaleAnimation scaleAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
    scaleAnimation.setDuration(500);
    scaleAnimation.setRepeatCount(Animation.INFINITE);
    scaleAnimation.setRepeatMode(Animation.REVERSE);
    mAnimationSet.addAnimation(scaleAnimation);
    mCloseImageView.setOnClickListener(new CloseClickListener(this));
  }

  private void initVideoInfoView() {
    // Added after the player container so it draws over the video; the overlay and its game-info
    // block stay hidden until onPlayStart.
    mVideoInfoView = (ViewGroup) LayoutInflater.from(this).inflate(
            getResources().getIdentifier(
                    "zeus_ads_reward_video_info",
                    "layout",
                    getPackageName()
            ),
            null,
            false);
    mVideoInfoView.setVisibility(View.GONE);
    mRootView.addView(mVideoInfoView, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
    ));
    mGameInfoView = mVideoInfoView.findViewById(
            getResources().getIdentifier(
                    "zeus_ads_reward_video_info_rl",
                    "id",
                    getPackageName()
            )
    );
    mGameInfoView.setVisibility(View.GONE);
    mGameInfoView.setOnClickListener(new ClickAdListener(this));
    ImageView imageView = mVideoInfoView.findViewById(
            getResources().getIdentifier(
                    "zeus_ads_reward_video_info_icon",
                    "id",
                    getPackageName()
            )
    );
    TextView tvTitle = mVideoInfoView.findViewById(
            getResources().getIdentifier(
                    "zeus_ads_reward_video_info_title",
                    "id",
                    getPackageName()
            )
    );
    TextView tvDesc = mVideoInfoView.findViewById(
            getResources().getIdentifier(
                    "zeus_ads_reward_video_info_desc",
                    "id",
                    getPackageName()
            )
    );
    mSkipTextView = mVideoInfoView.findViewById(
            getResources().getIdentifier(
                    "zeus_ads_reward_video_info_skip",
                    "id",
                    getPackageName()
            )
    );
    // Stays hidden until RewardVideoHandler handles WHAT_SKIP, which onPlayStart schedules 8
    // seconds after start, and only when mCanSkip is true.
    mSkipTextView.setVisibility(View.GONE);
    mDownloadTextView = mVideoInfoView.findViewById(
            getResources().getIdentifier(
                    "zeus_ads_reward_video_info_download",
                    "id",
                    getPackageName()
            )
    );
    ImageView ivLogo = mVideoInfoView.findViewById(
            getResources().getIdentifier(
                    "zeus_ads_reward_video_info_logo",
                    "id",
                    getPackageName()
            )
    );
    try {
      Drawable drawable =
              this.getPackageManager().getApplicationIcon(this.getPackageName());
      imageView.setImageDrawable(drawable);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    tvTitle.setText(mTitle);
    tvDesc.setText(mDesc);
    // The ad logo drawable is also looked up by name in the app package.
    int logoId = getResources().getIdentifier(
            "zeus_ads_default_ad_logo",
            "drawable",
            getPackageName()
    );
    ivLogo.setImageResource(logoId);
    mSkipTextView.setOnClickListener(new SkipClickListener(this));
  }

  private void initVideoData(int width, int height) {
    VideoAdData videoAdData = getIntent().getParcelableExtra(VIDEO_DATA);
    LogUtils.d(TAG,"[video ad data] " + videoAdData);
    // A missing parcel is reported with mVideoId still unset, because it has not been read yet;
    // the activity then finishes, and onCreate's isFinishing check stops there.
    if (videoAdData == null) {
      AdEventReporter.reportError(getApplicationContext(), mVideoId, -1, "video data is null.");
      finish();
      return;
    }
    mVideoId = videoAdData.getVideoId();
    mPackageName = videoAdData.getPackageName();
    mGameName = videoAdData.getGameName();
    mTitle = videoAdData.getTitle();
    mDesc = videoAdData.getDesc();
    mVideoUrl = videoAdData.getVideoUrl();
    videoAdData.getDownloadUrl();
    mCanSkip = videoAdData.isCanSkip();
    // Every text field must be non-empty, while mCanSkip and the download URL are not checked. For
    // example, an empty title alone reports "video data error." and finishes the activity.
    if (TextUtils.isEmpty(mVideoId)
            || TextUtils.isEmpty(mPackageName)
            || TextUtils.isEmpty(mGameName)
            || TextUtils.isEmpty(mTitle)
            || TextUtils.isEmpty(mDesc)
            || TextUtils.isEmpty(mVideoUrl)) {
      AdEventReporter.reportError(getApplicationContext(), mVideoId, -1, "video data error.");
      finish();
      return;
    }
    // Extract a video frame off the main thread for the landing page background.
    ZeusSDK.getInstance().post(new FrameLoadTask(this, width, height));
  }

  /**
   * Releases and nulls the player. A second call, such as from onDestroy after playFinish, does
   * nothing, and onPause and onResume then skip the player.
   */
  private void destroyVideoPlayer() {
    if (mVideoPlayer != null) {
      mVideoPlayer.release();
      mVideoPlayer = null;
    }
  }

  /**
   * A bare FrameLayout root whose children stack in the order they are added, with the full-size
   * player container at the bottom.
   */
  private void initContentView() {
    mRootView = new FrameLayout(this);
    setContentView(mRootView);
    mVideoPlayerContainerView = new FrameLayout(this);
    mRootView.addView(mVideoPlayerContainerView, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
    ));
  }

  /**
   * Resumes playback while the player still exists and restarts the download-button pulse that
   * onStop cancels.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (mVideoPlayer != null) {
      mVideoPlayer.resume();
    }
    mLandingPageDownloadTextView.setAnimation(mAnimationSet);
    mAnimationSet.startNow();
  }

  /**
   * Removing all callbacks and messages drops any pending skip, close or frame message. Nulling
   * the handler makes later sends from FrameLoadTask, onPlayStart or playFinish skip.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    destroyVideoPlayer();
    if (mHandler != null) {
      mHandler.removeCallbacksAndMessages(null);
      mHandler = null;
    }
  }

  /**
   * Reveals the info overlay and game block and reports the start. When skipping is allowed, the
   * skip text appears 8000 ms later through WHAT_SKIP.
   */
  @Override
  public void onPlayStart() {
    LogUtils.d(TAG, "[onPlayStart] ");
    mVideoInfoView.setVisibility(View.VISIBLE);
    mGameInfoView.setVisibility(View.VISIBLE);
    AdEventReporter.reportPlayStart(getApplicationContext(), mVideoId);
    if (mCanSkip && mHandler != null) {
      mHandler.sendEmptyMessageDelayed(WHAT_SKIP, 8000);
    }
  }

  /**
   * Natural end of playback: passing isSkip false makes playFinish also report the video end.
   */
  @Override
  public void onCompletion() {
    LogUtils.d(TAG, "[onCompletion] ");
    playFinish(false);
  }

  /**
   * Errors are reported, then the screen leaves the video for the landing page and its close
   * button, as a skip does.
   */
  @Override
  public void onError(int code, String msg) {
    LogUtils.d(TAG, "[onError] code=" + code + ",msg=" + msg);
    AdEventReporter.reportError(getApplicationContext(), mVideoId, code, msg);
    playFinish(true);
  }

  @Override
  public void onPrepared() {
    LogUtils.d(TAG, "[onPrepared] ");
  }

  /**
   * Reports the click with the current video id; no navigation happens here.
   */
  final void clickAd() {
    AdEventReporter.reportClick(getApplicationContext(), mVideoId);
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (mVideoPlayer != null) {
      mVideoPlayer.pause();
    }
  }

  /**
   * Reports the close with the current video id, then finishes the activity; only the landing
   * page's close button leads here.
   */
  final void closeAd() {
    AdEventReporter.reportClose(getApplicationContext(), mVideoId);
    this.finish();
  }

  /**
   * Shared end point for completion, error and skip. It hides the video layers, releases the
   * player and shows the landing page. With mCanSkip true, the close button appears at once; with
   * it false, the button appears two seconds later through WHAT_SHOW_CLOSE. Only isSkip false
   * reports the video end, so a skip or an error reports none.
   */
  final void playFinish(boolean isSkip) {
    mVideoPlayerContainerView.setVisibility(View.GONE);
    mVideoInfoView.setVisibility(View.GONE);
    destroyVideoPlayer();
    mLandingPageView.setVisibility(View.VISIBLE);
    mCloseImageView.setVisibility(mCanSkip ? View.VISIBLE : View.GONE);
    if (!mCanSkip && mHandler != null) {
      mHandler.sendEmptyMessageDelayed(WHAT_SHOW_CLOSE, 2000);
    }
    if (!isSkip) {
      AdEventReporter.reportVideoEnd(getApplicationContext(), mVideoId);
    }
  }

  /**
   * Stops the pulse while the screen is not visible; onResume attaches and starts it again.
   */
  @Override
  protected void onStop() {
    super.onStop();
    mLandingPageDownloadTextView.clearAnimation();
    mAnimationSet.cancel();
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Back and home keys are swallowed while the ad is showing.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
            || event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
      return true;
    } else {
      return super.dispatchKeyEvent(event);
    }
  }
}
