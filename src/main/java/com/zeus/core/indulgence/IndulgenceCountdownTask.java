package com.zeus.core.indulgence;

/**
 * One second of the play-time countdown; GameStateHelper posts it again while time is left.
 */
class IndulgenceCountdownTask implements Runnable {

    @Override
    public void run() {
        GameStateHelper.onCountdown(this);
    }
}
