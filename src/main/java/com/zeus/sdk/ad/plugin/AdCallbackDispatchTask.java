/*
 * Holds one ad callback event: channel, ad type, callback type, event type and reward flag. When
 * run, it hands the event unchanged to every observer in the helper's innerCallbacks collection.
 */
package com.zeus.sdk.ad.plugin;

import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;

/**
 * <p>Description: 回调转发任务
 * 当在处理回调任务时，就可以按照观察者模式转发到观察列表中。
 * </p>
 */
class AdCallbackDispatchTask implements Runnable {
    final ChannelCallbackHelper helper;
    final AdChannel channel;
    final AdType adType;
    final AdCallbackType callbackType;
    final String eventType;
    final boolean isReward;

    AdCallbackDispatchTask(
            ChannelCallbackHelper helper,
            AdChannel channel,
            AdType adType,
            AdCallbackType callbackType,
            String eventType,
            boolean isReward) {
        this.helper = helper;
        this.channel = channel;
        this.adType = adType;
        this.callbackType = callbackType;
        this.eventType = eventType;
        this.isReward = isReward;
    }

    @Override
    public void run() {
        // A null observer collection means nothing is registered, so the task does nothing.
        // Observers are called in the collection's iteration order.
        if (helper.innerCallbacks != null) {
            for (ChannelCallbackObserver observer : helper.innerCallbacks) {
                observer.onCallback(channel, adType, callbackType, eventType, isReward);
            }
        }
    }
}
