/*
 * Handles a real-name certification request on the main thread. If the SDK already holds a
 * certification, it reports success right away with the stored player age. Otherwise ExitAdManager
 * runs the certification with the same listener.
 */
package com.zeus.user;

import com.zeus.core.ZeusSDK;
import com.zeus.user.api.OnRealNameCertificationListener;
import com.zeus.user.login.platform.ExitAdManager;

class RealNameCertificationTask implements Runnable {

    final ZeusUser user;
    final OnRealNameCertificationListener listener;

    RealNameCertificationTask(ZeusUser user, OnRealNameCertificationListener listener) {
        this.user = user;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Already certified: the answer comes from SDK state, and ExitAdManager is not called.
        if (ZeusSDK.getInstance().isRealNameCertification()) {
            int playerAge = ZeusSDK.getInstance().getPlayerAge();
            if (listener != null) {
                listener.onCertificationSuccess(playerAge);
            }
        } else {
            // The listener is passed on even when null.
            ExitAdManager.getInstance().realNameCertification(listener);
        }
    }
}
