package com.zeus.core.indulgence;

/**
 * Moves setPlayingGame onto the main thread, where the countdown runs.
 */
class PlayingStateTask implements Runnable {

    final boolean playing;

    PlayingStateTask(boolean playing) {
        this.playing = playing;
    }

    @Override
    public void run() {
        GameStateHelper.onPlayingChanged(playing);
    }
}
