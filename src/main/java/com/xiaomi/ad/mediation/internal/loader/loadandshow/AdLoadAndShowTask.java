/*
 * Runs one ad source as a single load-and-show attempt. initLoader must first get an adapter from
 * AdapterFactory. execute then schedules a 5000 ms timeout on the shared scheduler and asks the
 * adapter to load and show, passing this task as the result listener. The adapter answers through
 * onLoaded or onError, and each result cancels the timeout. The timeout, onLoaded and onError all
 * lock on the task and report to the AdTaskListener saved by execute, so a timeout that fires
 * first silences any later result.
 */
package com.xiaomi.ad.mediation.internal.loader.loadandshow;

import adsdk.core.base.adapter.AdapterFactory;
import adsdk.core.base.adapter.LoadAndShowAdapter;
import adsdk.core.base.common.executor.TaskExecutors;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.loader.AdBaseTask;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class AdLoadAndShowTask extends AdLoadAndShowBaseTask implements
        AdLoadAndShowListener {
    public static final String TAG = "AdLoadAndShowTask";

    @NonNull
    public String mDspName;
    @NonNull
    public AdInternalConfig mAdConfig;
    @Nullable
    public AdBaseTask.AdTaskListener mAdTaskListener;

    /**
     * Milliseconds, read only when execute schedules the timeout, so a change takes effect only if
     * made before execute.
     */
    public long TASK_LOAD_TIME_OUT = 5000;

    /**
     * Null until execute schedules the timeout, which is why onLoaded and onError check it before
     * cancelling.
     */
    public Future mTaskLoadTimeOutFuture;

    @Nullable
    public LoadAndShowAdapter mMMAdLoadAndShowAdapter;


    /**
     * Leaves the adapter null, so initLoader must succeed before execute or execute only reports
     * failure.
     */
    public AdLoadAndShowTask(@NonNull String adInfoFlag, @NonNull String dspName, int priority,
                  @NonNull AdInternalConfig adConfig) {
        super(priority);
        this.mADInfoFlag = adInfoFlag;
        this.mDspName = dspName;
        this.mAdConfig = adConfig;
    }

    @Override
    public <T extends AdLoadAndShowInteractionListener> void execute(AdBaseTask.AdTaskListener adTaskListener,
                                                                      T showInteractionListener) {
        // With no adapter, nothing is scheduled or loaded; the listener, if given, gets error code
        // -700.
        if (mMMAdLoadAndShowAdapter == null) {
            if (adTaskListener != null) {
                adTaskListener.onExecuteFail(AdLoadAndShowTask.this, new MMAdError(-700));
            }
        } else {
            MLog.d(TAG, "Start to load ad from : " + mADInfoFlag);
            // Saved before scheduling so the timeout and the adapter callbacks can reach the
            // listener.
            mAdTaskListener = adTaskListener;
            // 启动一个超时机制 超时则终止此次进程
            mTaskLoadTimeOutFuture = TaskExecutors.scheduler.schedule(TaskTimeOutRunnable, TASK_LOAD_TIME_OUT, TimeUnit.MILLISECONDS);

            // Passing this task as the AdLoadAndShowListener routes the adapter's result back
            // through onLoaded or onError.
            mMMAdLoadAndShowAdapter.loadAndShow(mAdConfig, this, showInteractionListener);
        }
    }

    /**
     * Sets isCancelled before reporting, so any onLoaded or onError that arrives later is dropped
     * and the listener hears only this failure. It runs under the task's lock and gives way to a
     * result that cancelled it first.
     */
    public Runnable TaskTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (AdLoadAndShowTask.this) {
                if (mTaskLoadTimeOutFuture.isCancelled()) {
                    return;
                }
                isCancelled = true;
                mMMAdLoadAndShowAdapter.setCancel(isCancelled);
                if (mAdTaskListener != null) {
                    MLog.e(TAG, "Failed to load ads from : " + mADInfoFlag + "  current task load time out");
                    mAdTaskListener.onExecuteFail(AdLoadAndShowTask.this, new MMAdError(-200));
                }
            }
        }
    };


    @NonNull
    public String getADInfoFlag() {
        return mADInfoFlag;
    }

    @NonNull
    public AdInternalConfig getAdConfig() {
        return mAdConfig;
    }

    public LoadAndShowAdapter getAdLoadAndShowAdapter() {
        return mMMAdLoadAndShowAdapter;
    }

    @NonNull
    public String getDspName() {
        return mDspName;
    }

    /**
     * 初始化Loader
     *
     * @param context  上下文
     * @param dspName  广告平台名称
     * @param adInfoFlag 请求广告的唯一标识
     */
    public boolean initLoader(@NonNull Context context, @NonNull String adInfoFlag,@NonNull String dspName) {
        // Returns false when the factory yields no adapter for this dspName; a later execute then
        // fails with -700.
        mMMAdLoadAndShowAdapter = AdapterFactory.getInstance().createLoadAndShowAdapter(context, adInfoFlag, dspName);
        return mMMAdLoadAndShowAdapter != null;
    }


    /********** AdLoadAndShowListener ************/
    @Override
    public synchronized void onLoaded() {
        if (mTaskLoadTimeOutFuture != null) {
            // Once cancelled, the pending timeout sees isCancelled on its future and returns
            // without reporting.
            mTaskLoadTimeOutFuture.cancel(true);
        }
        // After a timeout isCancelled is true, so a late success is dropped and the listener hears
        // only the timeout failure.
        if (!isCancelled && mAdTaskListener != null) {
            mAdTaskListener.onExecuteSuccess(AdLoadAndShowTask.this);
        }
    }

    @Override
    public synchronized void onError(MMAdError error) {
        if (mTaskLoadTimeOutFuture != null) {
            mTaskLoadTimeOutFuture.cancel(true);
        }
        // The error is logged even after a timeout, but it reaches the listener only when the task
        // was not cancelled.
        MLog.e(TAG, "Failed to load ads from : " + mADInfoFlag + " Error : " + error.toString());
        if (!isCancelled && mAdTaskListener != null) {
            mAdTaskListener.onExecuteFail(AdLoadAndShowTask.this, error);
        }
    }
}
