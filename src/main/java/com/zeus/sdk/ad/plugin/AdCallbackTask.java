/*
 * Carries one channel's ad callback result and routes it when run. Reward outcomes (ON_REWARD and
 * ON_REWARD_FAILED) are handed to a DelayedCallbackTask posted 1000 ms later. Every other type is
 * logged and passed at once to the helper's adCallbackListener. The code and msg fields are only
 * logged. The listener receives only ad type, callback type and event type.
 */
package com.zeus.sdk.ad.plugin;

import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.tool.PluginTools;

/**
 * <p>Description: 广告渠道回调状态。</p>
 */
class AdCallbackTask implements Runnable {
    final ChannelCallbackHelper helper;
    final AdCallbackType callbackType;
    final AdChannel adChannel;
    final int code;
    final String msg;
    final AdType adType;
    final String eventType;
    final boolean isReward;

    AdCallbackTask(
            ChannelCallbackHelper helper,
            AdCallbackType callbackType,
            AdChannel adChannel,
            int code,
            String msg,
            AdType adType,
            String eventType,
            boolean isReward) {
        this.helper = helper;
        this.callbackType = callbackType;
        this.adChannel = adChannel;
        this.code = code;
        this.msg = msg;
        this.adType = adType;
        this.eventType = eventType;
        this.isReward = isReward;
    }

    @Override
    public void run() {
        // Reward results wait 1000 ms so that DelayedCallbackTask can check pendingState at that
        // point. This same task object is passed on, and its fields are read again when the delay
        // ends.
        if (callbackType == AdCallbackType.ON_REWARD || callbackType == AdCallbackType.ON_REWARD_FAILED) {
            PluginTools.post(new DelayedCallbackTask(this), 1000);
        } else {
            LogUtils.d(ChannelCallbackHelper.TAG, "[ad callback] adChannel=" + adChannel
                    + ",callbackType=" + callbackType
                    + ", code=" + code
                    + ", msg=" + msg
                    + ", adType=" + adType
                    + ", eventType=" + eventType
                    + ", isReward=" + isReward
            );
            // With no listener set, a non-reward result is logged and then dropped. It is not kept
            // for later.
            if (helper.adCallbackListener != null) {
                // A null eventType reaches the listener as an empty string. The delayed path does
                // the same when it delivers at once, but a stored pending callback uses the text
                // "null" instead.
                helper.adCallbackListener.onAdCallback(
                        adType,
                        callbackType,
                        eventType == null ? "" : eventType
                );
            }
        }
    }
}
