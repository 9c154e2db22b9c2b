/*
 * Runs SDK work on one daemon thread named zeus-task: start() creates the
 * ScheduledThreadPoolExecutor, post() wraps each task in SafeTask and schedules it, and destroy()
 * shuts it down and clears the field so a later start() makes a fresh one. The start, destroy and
 * two-argument post methods lock the same instance, so a post never sees the executor half
 * swapped.
 */
package com.zeus.core.internal.task;

import com.zeus.core.utils.LogUtils;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * SDK 后台任务线程: one worker thread that runs posted tasks in order, now or after a delay.
 */
public final class TaskExecutor {
    private static final String TAG = TaskExecutor.class.getName();

    private static final Object LOCK = new Object();
    private static TaskExecutor sInstance;

    private ScheduledExecutorService mExecutor;

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new TaskExecutor();
                }
            }
        }
        return sInstance;
    }

    public synchronized void start() {
        if (mExecutor == null) {
            // One core thread means tasks never overlap; tasks due at the same time run in the
            // order they were posted.
            mExecutor = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "zeus-task");
                    // A daemon thread does not keep the JVM from ending.
                    thread.setDaemon(true);
                    return thread;
                }
            });
            LogUtils.d(TAG, "[start]");
        }
    }

    public synchronized void destroy() {
        if (mExecutor != null) {
            // shutdown() takes no new tasks but, by the executor's default policy, still runs
            // delayed tasks already scheduled.
            mExecutor.shutdown();
            mExecutor = null;
        }
    }

    public void post(Runnable task) {
        post(task, 0L);
    }

    /** Tasks posted before start() or after destroy() are dropped. */
    public synchronized void post(Runnable task, long delayMillis) {
        if (mExecutor == null || task == null) {
            LogUtils.w(TAG, "[post dropped] executor not started");
            return;
        }
        // A negative delay is clamped, so -100 runs at once like 0.
        mExecutor.schedule(new SafeTask(task), Math.max(0L, delayMillis), TimeUnit.MILLISECONDS);
    }

    /** Keeps one failing task from ending the worker's later tasks silently. */
    private static class SafeTask implements Runnable {
        final Runnable task;

        SafeTask(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            try {
                // The Future that schedule returns is discarded in post, so an exception would
                // otherwise sit unseen in it; here it is logged.
                task.run();
            } catch (RuntimeException e) {
                LogUtils.e(TAG, "[task failed] ", e);
            }
        }
    }
}
