/*
 * Lists the push channels, each tied to a lowercase string that getChannel returns, with NONE for
 * no channel.
 */
package com.zeus.message.api;

public enum PushChannel {

    NONE("none"),
    HUAWEI("huawei"),
    OPPO("oppo"),
    VIVO("vivo"),
    XIAOMI("xiaomi");

    String channel;

    PushChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

}
