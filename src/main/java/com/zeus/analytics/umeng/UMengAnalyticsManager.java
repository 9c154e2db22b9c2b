/*
 * Process-wide entry point for UMeng analytics. init loads the UMeng parameter set, gets the
 * plugin from PluginManager, initializes it and registers a lifecycle forwarder. Every report
 * method forwards to that plugin, mostly with the SDK's global context, and does nothing while the
 * plugin is null. Calls made before a successful init are therefore dropped, not queued.
 */
package com.zeus.analytics.umeng;

import android.content.Context;

import com.zeus.analytics.api.entity.AnalyticsParams;
import com.zeus.analytics.umeng.params.AnalyticsParamsHolder;
import com.zeus.analytics.umeng.api.plugin.IUMengAnalytics;
import com.zeus.core.ActivityLifecycleManager;
import com.zeus.core.ZeusSDK;
import com.zeus.core.plugin.PluginManager;
import com.zeus.core.utils.LogUtils;

import java.util.Map;

public class UMengAnalyticsManager {

    private static final String TAG = UMengAnalyticsManager.class.getName();

    /**
     * Package-private so UMengLifecycleForwarder can read it. It is non-null only after
     * PluginManager returned a plugin in init.
     */
    IUMengAnalytics plugin;

    /**
     * Set only after the plugin was created and initialized. A failed attempt leaves it false, so
     * a later init call reloads the params and tries again.
     */
    private boolean initialized;

    private static UMengAnalyticsManager instance;
    private static final Object LOCK = new Object();

    private UMengAnalyticsManager() {
    }

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static UMengAnalyticsManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new UMengAnalyticsManager();
                }
            }
        }
        return instance;
    }

    private void notifyKillProcess(Context context) {
        if (plugin != null) {
            plugin.onKillProcess(context);
        }
    }

    /**
     * Passes the SDK's global context rather than a caller's context, and does nothing if init
     * never produced a plugin.
     */
    public void killProcess() {
        notifyKillProcess(ZeusSDK.getInstance().getContext());
    }

    public void reportPlayerLevel(int level) {
        if (plugin != null) {
            LogUtils.d(TAG, "[zeus umeng onPlayerLevel] " + level);
            plugin.onPlayerLevel(level);
        }
    }

    public void init(Context context) {
        LogUtils.d(TAG, "[zeus umeng analytics init] ");
        if (!initialized) {
            AnalyticsParamsHolder.loadParams(context);
            AnalyticsParams analyticsParams = AnalyticsParamsHolder.getParams();
            // Null here means ParamsReader found no UMeng parameter set, so no plugin is
            // requested.
            if (analyticsParams != null) {
                // 4: plugin type of the UMeng analytics plugin
                plugin = (IUMengAnalytics) PluginManager.getInstance().initPlugin(4);
                if (plugin != null) {
                    plugin.init(context, analyticsParams);
                    LogUtils.d(TAG, "[zeus umeng analytics init finish] " + plugin.getAnalyticsChannel());
                    initialized = true;
                    // The forwarder is registered only on the successful path. The initialized
                    // flag keeps repeated init calls from adding a second one.
                    ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new UMengLifecycleForwarder(this));
                } else {
                    LogUtils.w(TAG, "[zeus umeng analytics init failed] umeng plugin init failed.");
                }
            } else {
                LogUtils.w(TAG, "[zeus umeng analytics init failed] params is null.");
            }
        }
    }

    public void reportFailLevel(String levelName) {
        if (plugin != null) {
            LogUtils.d(TAG, "[zeus umeng failLevel] " + levelName);
            plugin.failLevel(levelName);
        }
    }

    public void reportEvent(String eventId, Map<String, String> map) {
        if (plugin != null) {
            LogUtils.d(TAG, "[zeus umeng onEvent] " + eventId);
            plugin.onEvent(ZeusSDK.getInstance().getContext(), eventId, map);
        }
    }

    public void reportEventValue(String eventId, Map<String, String> map, int du) {
        if (plugin != null) {
            LogUtils.d(TAG, "[zeus umeng onEventValue] " + eventId);
            plugin.onEventValue(ZeusSDK.getInstance().getContext(), eventId, map, du);
        }
    }

    public void reportFinishLevel(String levelName) {
        if (plugin != null) {
            LogUtils.d(TAG, "[zeus umeng finishLevel] " + levelName);
            plugin.finishLevel(levelName);
        }
    }

    public void reportEventObject(String eventId, Map<String, Object> map) {
        if (plugin != null) {
            LogUtils.d(TAG, "[zeus umeng onEventObject] " + eventId);
            plugin.onEventObject(ZeusSDK.getInstance().getContext(), eventId, map);
        }
    }

    /**
     * Uses the plugin's onEvent overload that takes only the event id, so no attribute map is
     * sent.
     */
    public void reportEventName(String eventId) {
        if (plugin != null) {
            LogUtils.d(TAG, "[zeus umeng onEvent] " + eventId);
            plugin.onEvent(ZeusSDK.getInstance().getContext(), eventId);
        }
    }

    public void reportStartLevel(String levelName) {
        if (plugin != null) {
            LogUtils.d(TAG, "[zeus umeng startLevel] " + levelName);
            plugin.startLevel(levelName);
        }
    }
}
