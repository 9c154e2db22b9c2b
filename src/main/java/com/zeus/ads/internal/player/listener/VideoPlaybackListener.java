package com.zeus.ads.internal.player.listener;

/**
 * Playback callbacks of VideoPlayer, on the main thread.
 */
public interface VideoPlaybackListener {

    /**
     * The video is prepared and playing starts; called once per video.
     */
    void onPlayStart();

    void onCompletion();

    /**
     * code is MediaPlayer's "what" code; msg tells what and extra.
     */
    void onError(int code, String msg);

    /**
     * The video is ready; called again when it is reopened after the screen came back.
     */
    void onPrepared();
}
