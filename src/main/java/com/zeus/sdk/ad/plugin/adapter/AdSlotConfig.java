package com.zeus.sdk.ad.plugin.adapter;

import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;

/**
 * A reward callback held back while another screen is in front: its channel, ad type, callback
 * type, event type, message and reward flag. Object fields stay null and reward stays false until
 * set.
 */
public class AdSlotConfig {
    private AdChannel channel;
    private AdCallbackType callbackType;
    private AdType adType;
    private String eventType;
    private boolean reward;
    private String msg;

    public AdCallbackType getCallbackType() {
        return callbackType;
    }

    public void setCallbackType(AdCallbackType callbackType) {
        this.callbackType = callbackType;
    }

    public void setChannel(AdChannel channel) {
        this.channel = channel;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setReward(boolean reward) {
        this.reward = reward;
    }

    public AdChannel getChannel() {
        return channel;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public AdType getAdType() {
        return adType;
    }

    public String getEventType() {
        return eventType;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isReward() {
        return reward;
    }
}
