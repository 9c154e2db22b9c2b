/*
 * Adapter that setOnIndulgenceTimeListener registers with ZeusSDK. Each remaining-time tick it
 * receives is wrapped in an IndulgenceTickTask and posted to the main thread.
 */
package com.zeus.user;

import com.zeus.core.ZeusSDK;
import com.zeus.core.indulgence.GameStateHelper;
import com.zeus.user.api.OnIndulgenceTimeListener;

class IndulgenceTimeCallback implements GameStateHelper.OnIndulgenceTimeListener2 {

    final ZeusUser user;
    /**
     * May be null; IndulgenceTickTask checks it before every call.
     */
    final OnIndulgenceTimeListener listener;

    IndulgenceTimeCallback(ZeusUser user, OnIndulgenceTimeListener listener) {
        this.user = user;
        this.listener = listener;
    }

    @Override
    public void onTick(long restTime) {
        ZeusSDK.getInstance().runOnMainThread(new IndulgenceTickTask(this, restTime));
    }
}
