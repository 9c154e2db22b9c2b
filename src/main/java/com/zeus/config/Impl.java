/*
 * Every getter and setAdPlatform goes to the RemoteConfigManager singleton. Their answers
 * therefore reflect whatever the manager holds at the moment of the call. init starts the manager
 * with the application context and only then registers its listeners.
 */
package com.zeus.config;

import android.content.Context;

import com.zeus.core.api.plugin.IConfig;
import com.zeus.core.api.plugin.IPlugin;
import com.zeus.core.utils.LogUtils;

/**
 * 远程配置插件: created by LifecycleDispatcher at start (module "com.zeus.config.Impl"); starts
 * RemoteConfigManager and answers ZeusConfig from it.
 */
public class Impl implements IPlugin, IConfig {
    private static final String TAG = Impl.class.getName();

    @Override
    public void init(Context applicationContext) {
        LogUtils.d(TAG, "[init]");
        RemoteConfigManager manager = RemoteConfigManager.getInstance();
        manager.init(applicationContext);
        manager.registerListeners();
    }

    @Override
    public void destroy() {
        // destroy calls only resetInitialized and releases nothing else here. A later init goes to
        // the same singleton.
        RemoteConfigManager.getInstance().resetInitialized();
    }

    @Override
    public String getString(String key) {
        return RemoteConfigManager.getInstance().getString(key);
    }

    @Override
    public int getInt(String key) {
        return RemoteConfigManager.getInstance().getInt(key);
    }

    @Override
    public float getFloat(String key) {
        return RemoteConfigManager.getInstance().getFloat(key);
    }

    @Override
    public double getDouble(String key) {
        return RemoteConfigManager.getInstance().getDouble(key);
    }

    @Override
    public byte[] getByteArray(String key) {
        return RemoteConfigManager.getInstance().getByteArray(key);
    }

    @Override
    public boolean getBoolean(String key) {
        return RemoteConfigManager.getInstance().getBoolean(key);
    }

    @Override
    public long getLong(String key) {
        return RemoteConfigManager.getInstance().getLong(key);
    }

    @Override
    public void setAdPlatform(String platform) {
        // AdCoreManager sends its comma-joined ad channel list here through ZeusConfig, e.g.
        // "adxiaomi".
        RemoteConfigManager.getInstance().setAdPlatform(platform);
    }
}
