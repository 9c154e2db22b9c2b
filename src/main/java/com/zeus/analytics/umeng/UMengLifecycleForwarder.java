/*
 * Relays Activity lifecycle callbacks to the UMeng plugin, but only when that plugin also
 * implements IActivityLifecycle.
 */
package com.zeus.analytics.umeng;

import android.app.Activity;

import com.zeus.core.api.lifecycle.ActivityLifecycleAdapter;
import com.zeus.core.api.lifecycle.IActivityLifecycle;

/**
 * 事件转发分发器，仅在友盟初始化了，才调用相关的生命周期的处理框架。
 */
class UMengLifecycleForwarder extends ActivityLifecycleAdapter {

    /**
     * The plugin is read from the manager on every callback, not cached, so the forwarder always
     * follows whichever plugin the manager currently holds.
     */
    final UMengAnalyticsManager manager;

    UMengLifecycleForwarder(UMengAnalyticsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCreate(Activity activity) {
        // instanceof is false for null, so a missing plugin or one without lifecycle support gets
        // nothing. Only onCreate passes the Activity on.
        if (manager.plugin != null && manager.plugin instanceof IActivityLifecycle) {
            ((IActivityLifecycle) manager.plugin).onCreate(activity);
        }
    }

    @Override
    public void onDestroy() {
        if (manager.plugin != null && manager.plugin instanceof IActivityLifecycle) {
            ((IActivityLifecycle) manager.plugin).onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (manager.plugin != null && manager.plugin instanceof IActivityLifecycle) {
            ((IActivityLifecycle) manager.plugin).onPause();
        }
    }

    @Override
    public void onResume() {
        if (manager.plugin != null && manager.plugin instanceof IActivityLifecycle) {
            ((IActivityLifecycle) manager.plugin).onResume();
        }
    }

    @Override
    public void onStop() {
        if (manager.plugin != null && manager.plugin instanceof IActivityLifecycle) {
            ((IActivityLifecycle) manager.plugin).onStop();
        }
    }
}
