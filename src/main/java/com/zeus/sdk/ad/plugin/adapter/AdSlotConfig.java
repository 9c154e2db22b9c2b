package com.zeus.sdk.ad.plugin.adapter;

import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;

/**
 * Mutable holder for one ad slot: its channel, ad type, callback type, key, extra string and
 * enabled flag. Object fields stay null and enabled stays false until set.
 */
public class AdSlotConfig {
    private AdChannel channel;
    private AdCallbackType callbackType;
    private AdType adType;
    private String key;
    private boolean enabled;
    private String extra;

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

    public void setKey(String key) {
        this.key = key;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public AdChannel getChannel() {
        return channel;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public AdType getAdType() {
        return adType;
    }

    public String getKey() {
        return key;
    }

    public String getExtra() {
        return extra;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
