/*
 * Runs 500 ms after a resume that found hasPendingCallback set. It delivers the reward result held
 * in the helper's pendingCallback to adCallbackListener, using the event type string as stored.
 */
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
        // paused. The code is logged as 0.
        if (owner.helper.pendingCallback != null) {
            // DelayedCallbackTask stores no code, so 0 is logged in its place. The stored msg is
            // used only for this log line.
            LogUtils.d(ChannelCallbackHelper.TAG, "[ad callback] adChannel=" + owner.helper.pendingCallback.getChannel()
                    + ",callbackType=" + owner.helper.pendingCallback.getCallbackType()
                    + ", code=" + 0
                    + ", msg=" + owner.helper.pendingCallback.getMsg()
                    + ", adType=" + owner.helper.pendingCallback.getAdType()
                    + ", eventType=" + owner.helper.pendingCallback.getEventType()
                    + ", isReward=" + owner.helper.pendingCallback.isReward()
            );
            if (owner.helper.adCallbackListener != null) {
                // pendingCallback is not cleared here, so the object stays in the helper until
                // DelayedCallbackTask replaces it. Another replay happens only when
                // hasPendingCallback is set again.
                owner.helper.adCallbackListener.onAdCallback(
                        owner.helper.pendingCallback.getAdType(),
                        owner.helper.pendingCallback.getCallbackType(),
                        owner.helper.pendingCallback.getEventType()
                );
            }
        }
    }
}
