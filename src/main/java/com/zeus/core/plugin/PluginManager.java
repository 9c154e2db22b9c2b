package com.zeus.core.plugin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zeus.core.ZeusSDK;
import com.zeus.core.utils.LogUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 渠道插件管理: plugin type to class name, from the settings file zeus_plugins.properties in assets
 * (lines "type=class"; the key "modules" belongs to LifecycleDispatcher). initPlugin creates a
 * type's plugin once, by reflection, with a no-argument constructor or, failing that, one taking
 * the current Activity.
 */
public final class PluginManager {
    private static final String TAG = PluginManager.class.getName();

    public static final String PLUGIN_FILE = "zeus_plugins.properties";

    private static final Object LOCK = new Object();
    private static PluginManager sInstance;

    private Map<Integer, String> mPluginList;
    private final Map<Integer, Object> mPlugins = new HashMap<>();

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new PluginManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized Map<Integer, String> getPluginList() {
        if (mPluginList == null) {
            Map<Integer, String> list = new LinkedHashMap<>();
            Context context = ZeusSDK.getInstance().getContext();
            Map<String, String> entries = ZeusSDK.getInstance().parseAssetsKeyValueConfigFile(PLUGIN_FILE);
            if (entries != null) {
                for (Map.Entry<String, String> entry : entries.entrySet()) {
                    if (TextUtils.isDigitsOnly(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                        list.put(Integer.valueOf(entry.getKey()), entry.getValue());
                    }
                }
            }
            if (context == null) {
                // Read before ZeusSDK.init: not kept, so a later call reads the file.
                return list;
            }
            mPluginList = list;
            LogUtils.d(TAG, "[plugin list] " + list);
        }
        return mPluginList;
    }

    /** The class name of a type's plugin, or null when the build has none. */
    public String getPlugin(int type) {
        return getPluginList().get(type);
    }

    /** The plugin instance of a type, created on first use; null when none can be created. */
    public synchronized Object initPlugin(int type) {
        Object plugin = mPlugins.get(type);
        if (plugin != null) {
            return plugin;
        }
        String className = getPlugin(type);
        if (TextUtils.isEmpty(className)) {
            LogUtils.w(TAG, "[no plugin] type=" + type);
            return null;
        }
        try {
            Class<?> clazz = Class.forName(className);
            try {
                plugin = clazz.getConstructor().newInstance();
            } catch (NoSuchMethodException e) {
                Activity activity = LifecycleDispatcher.getInstance().getActivity();
                if (activity == null) {
                    LogUtils.w(TAG, "[plugin needs an activity] " + className);
                    return null;
                }
                plugin = clazz.getConstructor(Activity.class).newInstance(activity);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "[create plugin failed] " + className, e);
            return null;
        }
        mPlugins.put(type, plugin);
        LogUtils.d(TAG, "[plugin created] type=" + type + "," + className);
        return plugin;
    }
}
