package com.zeus.config.task;

import com.zeus.core.ZeusSDK;

/**
 * 配置任务调度: runs the config load tasks on the SDK's task thread, off the caller's thread.
 */
public final class TaskScheduler {

    private TaskScheduler() {
    }

    public static void schedule(Runnable task) {
        ZeusSDK.getInstance().post(task);
    }
}
