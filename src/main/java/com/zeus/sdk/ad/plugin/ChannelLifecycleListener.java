package com.zeus.sdk.ad.plugin;

import com.zeus.sdk.ad.base.lifecycle.ActivityLifecycleAdapter;
import com.zeus.sdk.ad.tool.PluginTools;

/**
 * <p>Description: Activity生命监听器，当发送广告时，会跳到广告界面，该类会接收到相应的生命事件。</p>
 */
class ChannelLifecycleListener extends ActivityLifecycleAdapter {
    final ChannelCallbackHelper helper;

    ChannelLifecycleListener(ChannelCallbackHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onPause() {
        // Marks another screen as being in front, so DelayedCallbackTask stores the reward
        // callback instead of delivering it.
        helper.pendingState = 1;
    }

    @Override
    public void onResume() {
        helper.pendingState = 0;
        // hasPendingCallback is set only when a callback was stored. Clearing it first gives one
        // replay per stored callback, delivered 500 ms after resume.
        if (helper.hasPendingCallback) {
            helper.hasPendingCallback = false;
            PluginTools.post(new ResumeCallbackTask(this), 500);
        }
    }
}
