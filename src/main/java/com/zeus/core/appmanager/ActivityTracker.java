/*
 * Holds the activity state that ActivityLifecycleListener writes: weak references to live
 * activities and the ids of activities that are currently resumed. exitApp walks the references,
 * finishes every activity still running and empties the map. hasResumedActivity reports whether
 * any tracked activity sits between resume and stop. Nothing is tracked until register has been
 * called with the Application.
 */
package com.zeus.core.appmanager;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import com.zeus.core.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 跟踪Activity生命周期，用于进程退出时关闭所有Activity.
 */
public class ActivityTracker {

    static final String TAG = ActivityTracker.class.getName();

    /**
     * Package-private so the listener can edit it directly; it holds hashCodes with no duplicates,
     * added on resume and removed on stop or destroy.
     */
    static List<Integer> resumedActivityIds = new ArrayList<>();
    /**
     * Weak references let tracked activities be garbage collected; an entry whose activity has
     * been collected gives null from get() and is skipped.
     */
    static Map<Integer, WeakReference<Activity>> activityRefs = new HashMap<>();

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
    }

    /**
     * 关闭所有Activity.
     */
    public static void exitApp() {
        if (activityRefs.size() > 0) {
            try {
                LogUtils.d(TAG, "[exitApp] " + activityRefs.size());
                Iterator<Map.Entry<Integer, WeakReference<Activity>>> iterator = activityRefs.entrySet().iterator();
                while (iterator.hasNext()) {
                    WeakReference<Activity> item = iterator.next().getValue();
                    if (item != null) {
                        Activity activity = item.get();
                        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older
                        // devices check isFinishing alone.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                                activity.finish();
                            }
                        } else {
                            if (activity != null && !activity.isFinishing()) {
                                activity.finish();
                            }
                        }
                    }
                    // Each entry is removed whether or not its activity was finished, so a pass
                    // that completes leaves the map empty.
                    iterator.remove();
                }
            } catch (Exception e) {
            }
        }
    }

    public static boolean hasResumedActivity() {
        return !resumedActivityIds.isEmpty();
    }
}
