package com.zeus.sdk.ad;

import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.plugin.AdAnalyticsInfo;
import com.zeus.sdk.ad.plugin.ChannelAdAnalytics;
import com.zeus.sdk.ad.plugin.ChannelCallbackHelper;

/**
 * Reporting shared by the Xiaomi ad wrappers: the callback to ChannelCallbackHelper (as MiAd
 * does, cacheFirst in the isReward slot) and, for request, ready, show, click and play finish,
 * the analytics event with the posId.
 */
final class MiAdReporter {

    private MiAdReporter() {
    }

    static void report(AdCallbackType callbackType, int code, String msg, AdType adType, String event,
                       boolean cacheFirst, String posId) {
        ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, callbackType, code, msg,
                adType, event, cacheFirst);
        analytics(callbackType, adType, event, cacheFirst, posId);
    }

    static void analytics(AdCallbackType callbackType, AdType adType, String event, boolean isReward,
                          String posId) {
        if (callbackType != AdCallbackType.REQUEST_AD && callbackType != AdCallbackType.READY_AD
                && callbackType != AdCallbackType.SHOW_AD && callbackType != AdCallbackType.CLICK_AD
                && callbackType != AdCallbackType.PLAY_FINISH) {
            return;
        }
        AdAnalyticsInfo info = new AdAnalyticsInfo();
        info.adChannel = AdChannel.XIAOMI_AD;
        info.callbackType = callbackType;
        info.adType = adType;
        info.eventType = event;
        info.posId = posId;
        info.isReward = isReward;
        ChannelAdAnalytics.analytics(info);
    }
}
