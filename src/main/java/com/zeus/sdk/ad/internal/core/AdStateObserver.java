package com.zeus.sdk.ad.internal.core;

import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.internal.core.state.AdStateController;
import com.zeus.sdk.ad.plugin.ChannelCallbackObserver;

/**
 * Clears the busy flag when a full-screen ad fails or closes (ChannelCallbackHelper clears it on
 * show, click, reward and finish).
 */
class AdStateObserver implements ChannelCallbackObserver {

    @Override
    public void onCallback(AdChannel adChannel, AdType adType, AdCallbackType callbackType, String eventType,
                           boolean isReward) {
        if ((callbackType == AdCallbackType.ERROR_AD || callbackType == AdCallbackType.CLOSE_AD)
                && (adType == AdType.INTERSTITIAL || adType == AdType.INTERSTITIAL_VIDEO || adType == AdType.VIDEO)) {
            AdStateController.busy = false;
        }
    }
}
