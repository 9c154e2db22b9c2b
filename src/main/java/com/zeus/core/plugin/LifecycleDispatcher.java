/*
 * Holds one map of module plugins, keyed by class name in the order the settings list them, and
 * fills it in init through each class's no-argument constructor. Each lifecycle call first takes a
 * fresh list, under the lock, of the plugins that are also IActivityLifecycle, then calls them
 * after releasing it. Plugin callbacks therefore run without this object's monitor, and an init or
 * destroy during dispatch doesn't change the loop. onCreate also keeps the activity weakly for
 * getActivity, which PluginManager uses for plugins whose constructor takes an Activity.
 */
package com.zeus.core.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.zeus.core.ZeusSDK;
import com.zeus.core.api.lifecycle.IActivityLifecycle;
import com.zeus.core.api.plugin.IPlugin;
import com.zeus.core.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 模块插件分发: creates the module plugins (IPlugin) named by the key "modules" of
 * zeus_plugins.properties (comma-separated class names), inits them with the application context,
 * and forwards the game activity's callbacks to those that also implement IActivityLifecycle.
 */
public final class LifecycleDispatcher {
    private static final String TAG = LifecycleDispatcher.class.getName();

    private static final Object LOCK = new Object();
    private static LifecycleDispatcher sInstance;

    /**
     * Insertion order follows the modules line, so listeners are called and destroyed in that
     * order; a name listed twice maps to one plugin.
     */
    private final Map<String, IPlugin> mPlugins = new LinkedHashMap<>();
    /**
     * Weak so the dispatcher doesn't keep a finished activity alive; getActivity returns null once
     * it has been collected.
     */
    private WeakReference<Activity> mActivity;

    private LifecycleDispatcher() {
    }

    /**
     * Lazy creation; the second null check inside the lock stops two threads that both saw null
     * from each making an instance.
     */
    public static LifecycleDispatcher getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new LifecycleDispatcher();
                }
            }
        }
        return sInstance;
    }

    public synchronized void init(Context context) {
        // Reads the same settings file as PluginManager; a missing map or an empty modules value
        // returns with the plugin map unchanged.
        Map<String, String> entries = ZeusSDK.getInstance().parseAssetsKeyValueConfigFile(PluginManager.PLUGIN_FILE);
        String modules = entries == null ? null : entries.get("modules");
        if (TextUtils.isEmpty(modules)) {
            return;
        }
        // Example: "a.B, ,c.D" splits into "a.B", " " and "c.D"; trimming empties the middle entry
        // and it is skipped.
        for (String className : modules.split(",")) {
            className = className.trim();
            if (className.isEmpty()) {
                continue;
            }
            try {
                // A plugin made by an earlier init is kept and inited again with this context.
                IPlugin plugin = mPlugins.get(className);
                if (plugin == null) {
                    // A failure here, including a class that is not an IPlugin, throws before put,
                    // so nothing is stored for that name, it is logged and the remaining names
                    // still load.
                    plugin = (IPlugin) Class.forName(className).newInstance();
                    mPlugins.put(className, plugin);
                }
                // The plugin was put before this call, so if its init throws it stays in the map
                // and is inited again by the next init call.
                plugin.init(context.getApplicationContext());
                LogUtils.d(TAG, "[module plugin] " + className);
            } catch (Exception e) {
                LogUtils.e(TAG, "[create module plugin failed] " + className, e);
            }
        }
    }

    /**
     * Runs each plugin's destroy before the map is cleared; a later init creates them anew from
     * the settings.
     */
    public synchronized void destroy() {
        for (IPlugin plugin : mPlugins.values()) {
            plugin.destroy();
        }
        mPlugins.clear();
    }

    /** The module plugin of that class, or null when it isn't loaded. */
    public synchronized IPlugin getPlugin(String className) {
        return mPlugins.get(className);
    }

    /** The game activity last created, or null. */
    public Activity getActivity() {
        return mActivity == null ? null : mActivity.get();
    }

    /**
     * A new list on each call, so the dispatch loops iterate a copy that init or destroy can't
     * alter mid-loop.
     */
    private synchronized List<IActivityLifecycle> listeners() {
        List<IActivityLifecycle> listeners = new ArrayList<>();
        for (IPlugin plugin : mPlugins.values()) {
            if (plugin instanceof IActivityLifecycle) {
                listeners.add((IActivityLifecycle) plugin);
            }
        }
        return listeners;
    }

    public void onCreate(Activity activity) {
        // Stored before any listener runs, so a plugin's onCreate can already reach this activity
        // through getActivity.
        mActivity = new WeakReference<>(activity);
        for (IActivityLifecycle listener : listeners()) {
            listener.onCreate(activity);
        }
    }

    public void onStart() {
        for (IActivityLifecycle listener : listeners()) {
            listener.onStart();
        }
    }

    public void onRestart() {
        for (IActivityLifecycle listener : listeners()) {
            listener.onRestart();
        }
    }

    public void onResume() {
        for (IActivityLifecycle listener : listeners()) {
            listener.onResume();
        }
    }

    public void onPause() {
        for (IActivityLifecycle listener : listeners()) {
            listener.onPause();
        }
    }

    public void onStop() {
        for (IActivityLifecycle listener : listeners()) {
            listener.onStop();
        }
    }

    public void onDestroy() {
        for (IActivityLifecycle listener : listeners()) {
            listener.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        for (IActivityLifecycle listener : listeners()) {
            listener.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IActivityLifecycle listener : listeners()) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IActivityLifecycle listener : listeners()) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (IActivityLifecycle listener : listeners()) {
            listener.onConfigurationChanged(newConfig);
        }
    }

    /** True when a plugin handled the back press; the others are not asked after it. */
    public boolean onBackPressed() {
        // Map order sets priority: the earliest plugin in the modules line that returns true wins,
        // and later ones never see the press.
        for (IActivityLifecycle listener : listeners()) {
            if (listener.onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
