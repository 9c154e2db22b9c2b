/*
 * Keeps one shared helper that collects activity lifecycle listeners and registers a single
 * ActivityCallbackAdapter, built around this helper, through PluginTools. Creating the helper
 * registers the adapter, initSdk registers it again on later calls, and destroy empties the list
 * and drops the singleton.
 */
package com.zeus.sdk.ad;

import com.zeus.sdk.ad.base.lifecycle.IActivityLifecycle;
import com.zeus.sdk.ad.tool.PluginTools;

import java.util.ArrayList;
import java.util.List;

public class ActivityCallbackHelper {
    static final String TAG = ActivityCallbackHelper.class.getName();
    private static volatile ActivityCallbackHelper instance;

    /**
     * Filled by setActivityCallback, which skips null and already-present listeners, so each
     * listener appears at most once.
     */
    List<IActivityLifecycle> lifecycles = new ArrayList<>();

    private static final Object lock = new Object();

    private final ActivityCallbackAdapter adapter = new ActivityCallbackAdapter(this);

    private ActivityCallbackHelper() {
        initActivityCallback();
    }
    
    /**
     * Also called by every initSdk: the core drops its listeners when an activity is destroyed,
     * and registering the same adapter twice is ignored.
     */
    void initActivityCallback() {
        PluginTools.setActivityCallback(adapter);
    }

    public static ActivityCallbackHelper getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ActivityCallbackHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Called when sdk exit.
     */
    public void destroy() {
        if (lifecycles != null) {
            lifecycles.clear();
        }
        // The next getInstance call then builds a new helper, and its constructor registers a new
        // adapter.
        instance = null;
    }

    public void setActivityCallback(IActivityLifecycle listener) {
        if (listener != null && !lifecycles.contains(listener)) {
            lifecycles.add(listener);
        }

    }

}
