package com.zeus.sdk.ad.plugin;

/**
 * <p>Description: 重置广告回调标识</p>
 */
class ResetCallbackFlagTask implements Runnable {
    final ChannelCallbackHelper helper;

    ResetCallbackFlagTask(ChannelCallbackHelper helper) {
        this.helper = helper;
    }

    /**
     * Clears the static inCooldown flag, which every helper shares, unless a later callback has
     * posted a newer reset task. The helper field is never read here.
     */
    @Override
    public void run() {
        if (ChannelCallbackHelper.lastResetTask == this) {
            ChannelCallbackHelper.inCooldown =  false;
        }
    }
}
