package com.zeus.ads.internal.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.zeus.ads.internal.player.listener.VideoPlaybackListener;
import com.zeus.core.utils.LogUtils;

/**
 * 视频播放器: plays one video URL in a VideoView centred in the given container. VideoView opens
 * the video again when its surface comes back; pause and resume keep the position.
 */
public class VideoPlayer {
    private static final String TAG = VideoPlayer.class.getName();

    private final FrameLayout mContainer;
    private final VideoView mVideoView;
    private VideoPlaybackListener mListener;
    private String mVideoUrl;
    private boolean mPlayStarted;
    private boolean mPaused;
    private int mPosition;

    public VideoPlayer(Context context, FrameLayout container) {
        mContainer = container;
        mVideoView = new VideoView(context);
        mVideoView.setOnPreparedListener(new PreparedListener());
        mVideoView.setOnCompletionListener(new CompletionListener());
        mVideoView.setOnErrorListener(new ErrorListener());
        mContainer.addView(mVideoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
    }

    public void setPlaybackListener(VideoPlaybackListener listener) {
        mListener = listener;
    }

    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
    }

    /**
     * Opens the URL and plays it as soon as it is prepared. Without a URL it reports an error.
     */
    public void start() {
        LogUtils.d(TAG, "[start] url=" + mVideoUrl);
        if (TextUtils.isEmpty(mVideoUrl)) {
            if (mListener != null) {
                mListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, "video url is empty.");
            }
            return;
        }
        mVideoView.setVideoPath(mVideoUrl);
        mVideoView.start();
    }

    public void pause() {
        if (mPaused) {
            return;
        }
        mPosition = mVideoView.getCurrentPosition();
        mVideoView.pause();
        mPaused = true;
        LogUtils.d(TAG, "[pause] position=" + mPosition);
    }

    /**
     * Goes on from where pause left it; does nothing when not paused.
     */
    public void resume() {
        if (!mPaused) {
            return;
        }
        mPaused = false;
        LogUtils.d(TAG, "[resume] position=" + mPosition);
        mVideoView.seekTo(mPosition);
        mVideoView.start();
    }

    /**
     * Stops, frees the media player and takes the view out of the container. No callback follows.
     */
    public void release() {
        LogUtils.d(TAG, "[release] ");
        mListener = null;
        mVideoView.stopPlayback();
        mContainer.removeView(mVideoView);
    }

    private class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            LogUtils.d(TAG, "[onPrepared] ");
            if (mListener != null) {
                mListener.onPrepared();
            }
            // VideoView plays from here, as start() asked; only the first prepare is the start.
            if (!mPlayStarted && mListener != null) {
                mPlayStarted = true;
                mListener.onPlayStart();
            }
        }
    }

    private class CompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            LogUtils.d(TAG, "[onCompletion] ");
            if (mListener != null) {
                mListener.onCompletion();
            }
        }
    }

    private class ErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            LogUtils.w(TAG, "[onError] what=" + what + ",extra=" + extra);
            if (mListener != null) {
                mListener.onError(what, "what=" + what + ",extra=" + extra);
            }
            // Handled here, so VideoView shows no dialog of its own.
            return true;
        }
    }
}
