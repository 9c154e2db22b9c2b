/*
 * Forwards typed configuration lookups to the plugin that LifecycleDispatcher holds under the name
 * "com.zeus.config.Impl", and looks that plugin up again on every call, so a plugin that is
 * registered later is still used. When that plugin is missing or does not implement IConfig, each
 * getter returns a neutral default (false, null, 0 or an empty string) and setAdPlatform does
 * nothing. Callers reach it through a lazily created singleton.
 */
package com.zeus.core.api;

import com.zeus.core.api.plugin.IConfig;
import com.zeus.core.api.plugin.IPlugin;
import com.zeus.core.plugin.LifecycleDispatcher;

/**
 * Core层参数配置管理类，从配置插件获取参数
 */
public class ZeusConfig implements IConfig {

    private static IConfig instance;
    private static final Object lock = new Object();

    private ZeusConfig() {
    }

    /**
     * Double-checked creation under lock: only the first caller builds the instance, and every
     * later call returns that same object.
     */
    public static IConfig getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ZeusConfig();
                }
            }
        }

        return instance;
    }

    /**
     * Returns null both when no plugin is registered and when it is not an IConfig, since
     * instanceof is false for null.
     */
    private IConfig getConfigPlugin() {
        IPlugin plugin = LifecycleDispatcher.getInstance().getPlugin("com.zeus.config.Impl");

        if ((plugin instanceof IConfig)) {
            return (IConfig) plugin;
        }

        return null;
    }

    @Override
    public boolean getBoolean(String key) {
        IConfig plugin = getConfigPlugin();

        // Short-circuits, so a missing plugin yields false without calling anything.
        return (plugin != null) && (plugin.getBoolean(key));
    }

    @Override
    public byte[] getByteArray(String key) {
        IConfig plugin = getConfigPlugin();

        return plugin != null ? plugin.getByteArray(key) : null;
    }

    @Override
    public double getDouble(String key) {
        IConfig plugin = getConfigPlugin();

        return plugin != null ? plugin.getDouble(key) : 0;
    }

    @Override
    public float getFloat(String key) {
        IConfig plugin = getConfigPlugin();

        return plugin != null ? plugin.getFloat(key) : 0f;
    }

    @Override
    public int getInt(String key) {
        IConfig plugin = getConfigPlugin();

        return plugin != null ? plugin.getInt(key) : 0;
    }

    @Override
    public long getLong(String key) {
        IConfig plugin = getConfigPlugin();

        return plugin != null ? plugin.getLong(key) : 0;
    }

    @Override
    public String getString(String key) {
        IConfig plugin = getConfigPlugin();

        // A missing plugin gives an empty string here, while getByteArray gives null in the same
        // case.
        return plugin != null ? plugin.getString(key) : "";
    }

    @Override
    public void setAdPlatform(String platform) {
        IConfig plugin = getConfigPlugin();

        if (plugin != null){
            plugin.setAdPlatform(platform);
        }
    }

}
