/*
 * Holds one ad channel's details as a plain mutable bean: the channel, a version number, a name
 * and an enabled flag, with object fields null, version 0 and enabled false until set.
 */
package com.zeus.sdk.ad.plugin.adapter;

import com.zeus.sdk.ad.base.AdChannel;

public class ChannelInfo {
    private AdChannel channel;
    /**
     * No range is checked; any int, including negatives, is kept as given.
     */
    private int version;
    private String name;
    private boolean enabled;

    public AdChannel getChannel() {
        return channel;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setChannel(AdChannel channel) {
        this.channel = channel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
