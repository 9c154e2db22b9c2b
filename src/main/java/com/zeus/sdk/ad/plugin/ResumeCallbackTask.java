package com.zeus.sdk.ad.plugin;

import com.zeus.core.utils.LogUtils;

/**
 * <p>Description: 发送resume时触发回调。</p>
 */
class ResumeCallbackTask implements Runnable {
    final ChannelLifecycleListener owner;

    ResumeCallbackTask(ChannelLifecycleListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Replays the reward callback that DelayedCallbackTask stored while the activity was
        // paused. The code is logged as 0, msg is the stored extra, and isEnabled carries
        // isReward.
        if (owner.helper.adapter != null) {
            LogUtils.d(ChannelCallbackHelper.TAG, "[ad callback] adChannel=" + owner.helper.adapter.getChannel()
                    + ",callbackType=" + owner.helper.adapter.getCallbackType()
                    + ", code=" + 0
                    + ", msg=" + owner.helper.adapter.getExtra()
                    + ", adType=" + owner.helper.adapter.getAdType()
                    + ", eventType=" + owner.helper.adapter.getKey()
                    + ", isReward=" + owner.helper.adapter.isEnabled()
            );
            if (owner.helper.adCallbackListener != null) {
                owner.helper.adCallbackListener.onAdCallback(
                        owner.helper.adapter.getAdType(),
                        owner.helper.adapter.getCallbackType(),
                        owner.helper.adapter.getKey()
                );
            }
        }
    }
}
