package com.zeus.user.login.platform;

import com.zeus.core.ZeusSDK;
import com.zeus.sdk.ad.base.IExitAdListener;

/**
 * The player chose to exit in the exit ad: the exit runs on the main thread.
 */
class ExitAdListener implements IExitAdListener {

    final ExitAdManager manager;

    ExitAdListener(ExitAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onExit() {
        ZeusSDK.getInstance().runOnMainThread(new ExitGameRunnable(manager));
    }
}
