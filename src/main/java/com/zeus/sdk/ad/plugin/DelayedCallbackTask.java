/*
 * Second stage of reward delivery. It wraps the AdCallbackTask that posted it, then either
 * delivers that result to the helper's listener or saves it in the helper's pendingCallback slot
 * and sets hasPendingCallback. ChannelLifecycleListener.onResume reads that flag, and
 * ResumeCallbackTask reads the slot.
 */
package com.zeus.sdk.ad.plugin;

import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.plugin.adapter.AdSlotConfig;

/**
 * <p>Description: 延时广告回调结果。</p>
 */
class DelayedCallbackTask implements Runnable {
    final AdCallbackTask task;

    DelayedCallbackTask(AdCallbackTask task) {
        this.task = task;
    }

    /**
     * Runs 1000 ms after a reward result. If nothing covers the app (pendingState 0), the result
     * is delivered now. Otherwise it is saved in helper.pendingCallback for ResumeCallbackTask to
     * send on the next resume.
     */
    @Override
    public void run() {
        if (task.helper.pendingState == 0) {
            // Clearing the flag means the next onResume will not post a replay of an older stored
            // callback, because this newer result is delivered directly.
            task.helper.hasPendingCallback = false;
            LogUtils.d(ChannelCallbackHelper.TAG, "[ad callback] adChannel=" + task.adChannel
                    + ",callbackType=" + task.callbackType
                    + ", code=" + task.code
                    + ", msg=" + task.msg
                    + ", adType=" + task.adType
                    + ", eventType=" + task.eventType
                    + ", isReward=" + task.isReward
            );
            if (task.helper.adCallbackListener != null) {
                task.helper.adCallbackListener.onAdCallback(
                        task.adType,
                        task.callbackType,
                        task.eventType == null ? "" : task.eventType
                );
            }
        } else {
            // This flag makes the next onResume post a ResumeCallbackTask 500 ms after the resume.
            task.helper.hasPendingCallback = true;

            // A new AdSlotConfig replaces any earlier one, so only the latest reward result
            // survives until resume. If two results arrive during one pause, only the second is
            // replayed.
            task.helper.pendingCallback = new AdSlotConfig();
            task.helper.pendingCallback.setChannel(task.adChannel);
            task.helper.pendingCallback.setAdType(task.adType);
            task.helper.pendingCallback.setCallbackType(task.callbackType);
            // On this path a null eventType is stored as the string "null". ResumeCallbackTask
            // later passes that string to the listener.
            task.helper.pendingCallback.setEventType(task.eventType == null ? "null" : task.eventType);
            task.helper.pendingCallback.setReward(task.isReward);
            // No code is stored here, so the replay cannot report the original code.
            task.helper.pendingCallback.setMsg(task.msg);
        }
    }
}
