/*
 * Keeps ActivityTracker's two shared static collections in step with the lifecycle of every
 * activity once ActivityTracker.register installs it on the Application. Creation adds a weak
 * reference keyed by the activity's hashCode. Resume adds that hashCode to the resumed list, stop
 * takes it out again, and destroy removes it from both collections. The start, pause and
 * save-state callbacks only log.
 */
package com.zeus.core.appmanager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zeus.core.utils.LogUtils;

import java.lang.ref.WeakReference;

final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    private void addActivityRefs(Activity activity) {
        // The key check keeps the first reference stored for a hashCode if creation is reported
        // again with the same hash.
        if (!ActivityTracker.activityRefs.containsKey(activity.hashCode())) {
            ActivityTracker.activityRefs.put(
                    activity.hashCode(), new WeakReference<>(activity));
        }
    }

    private void removeActivityRef(Activity activity) {
        // Boxing with Integer.valueOf selects List.remove(Object); a plain int would call
        // remove(int index) and delete by position or throw IndexOutOfBoundsException.
        ActivityTracker.resumedActivityIds.remove(Integer.valueOf(activity.hashCode()));
        ActivityTracker.activityRefs.remove(Integer.valueOf(activity.hashCode()));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtils.d(ActivityTracker.TAG, "[onActivityCreated] " + activity);
        addActivityRefs(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtils.d(ActivityTracker.TAG, "[onActivityStarted] " + activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtils.d(ActivityTracker.TAG, "[onActivityResumed] " + activity);
        // The contains check stores each id at most once, so the single removal on stop fully
        // clears it.
        if (!ActivityTracker.resumedActivityIds.contains(activity.hashCode())) {
            ActivityTracker.resumedActivityIds.add(activity.hashCode());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtils.d(ActivityTracker.TAG, "[onActivityPaused] " + activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtils.d(ActivityTracker.TAG, "[onActivityStopped] " + activity);
        // Removal happens on stop rather than on pause, so a paused but still visible activity
        // still counts as resumed for hasResumedActivity.
        ActivityTracker.resumedActivityIds.remove(Integer.valueOf(activity.hashCode()));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        LogUtils.d(ActivityTracker.TAG, "[onActivitySaveInstanceState] " + activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtils.d(ActivityTracker.TAG, "[onActivityDestroyed] " + activity);
        removeActivityRef(activity);
    }
}
