/*
 * Delivers one anti-addiction countdown tick to the game's listener on the main thread. The tick
 * is dropped when no listener was set or when the SDK reports the player as an adult.
 */
package com.zeus.user;

import com.zeus.core.ZeusSDK;

class IndulgenceTickTask implements Runnable {

    final IndulgenceTimeCallback owner;
    final long restTime;

    IndulgenceTickTask(IndulgenceTimeCallback owner, long restTime) {
        this.owner = owner;
        this.restTime = restTime;
    }

    @Override
    public void run() {
        if (owner.listener != null && !ZeusSDK.getInstance().isAdult()) {
            owner.listener.onTick(restTime);
        }
    }
}
