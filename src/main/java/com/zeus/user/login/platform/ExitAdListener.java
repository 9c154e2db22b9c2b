package com.zeus.user.login.platform;

import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.module.exit.ExitHelper;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IExitAdListener;
import com.zeus.sdk.ad.plugin.ChannelCallbackObserver;

/**
 * The player chose to exit in the exit ad: the exit runs on the main thread. When the channel
 * answers the exit ad with an error (it has none), the exit dialog shows instead.
 */
class ExitAdListener implements IExitAdListener, ChannelCallbackObserver {

    final ExitAdManager manager;

    /**
     * One dialog helper for every exit-ad error, so a dialog still showing is not shown twice.
     */
    private ExitHelper mExitHelper;

    ExitAdListener(ExitAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onExit() {
        ZeusSDK.getInstance().runOnMainThread(new ExitGameRunnable(manager));
    }

    @Override
    public void onCallback(AdChannel adChannel, AdType adType, AdCallbackType callbackType, String eventType,
                           boolean isReward) {
        if (adType == AdType.EXIT && callbackType == AdCallbackType.ERROR_AD
                && ZeusPlatform.getInstance().getActivity() != null) {
            if (mExitHelper == null) {
                mExitHelper = new ExitHelper(ZeusPlatform.getInstance().getActivity());
            }
            mExitHelper.exit(ZeusPlatform.getInstance().getActivity());
        }
    }
}
