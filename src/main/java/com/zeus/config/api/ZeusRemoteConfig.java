/*
 * Public facade for reading remote config. Every getter delegates to the RemoteConfigManager
 * singleton, so values, defaults and whitelist handling are exactly those of the manager's
 * matching getter.
 */
package com.zeus.config.api;

import com.zeus.config.RemoteConfigManager;

public final class ZeusRemoteConfig {
    private static final String TAG = ZeusRemoteConfig.class.getName();

    private final static Object LOCK = new Object();
    /**
     * Created lazily under LOCK on the first getInstance call.
     */
    private static ZeusRemoteConfig sInstance;

    public static ZeusRemoteConfig getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusRemoteConfig();
                }
            }
        }
        return sInstance;
    }

    private ZeusRemoteConfig() {

    }

    /**
     * 获取 Boolean 类型参数，不存在时，返回 false
     */
    public boolean getBoolean(String key) {
        // Whitelisted users get true for most keys, even when no value exists.
        return RemoteConfigManager.getInstance().getBoolean(key);
    }

    /**
     * 获取 java.lang.byte 类型数组参数，不存在时，返回 null
     */
    public byte[] getByteArray(String key) {
        return RemoteConfigManager.getInstance().getByteArray(key);
    }

    /**
     * Returns 0.0 when the value is missing or not decimal.
     */
    public double getDouble(String key) {
        return RemoteConfigManager.getInstance().getDouble(key);
    }

    public float getFloat(String key) {
        return RemoteConfigManager.getInstance().getFloat(key);
    }

    /**
     * Returns 0 when the value is missing or not an integer.
     */
    public int getInt(String key) {
        return RemoteConfigManager.getInstance().getInt(key);
    }

    public long getLong(String key) {
        return RemoteConfigManager.getInstance().getLong(key);
    }

    /**
     * Returns null when the key resolves to nothing.
     */
    public String getString(String key) {
        return RemoteConfigManager.getInstance().getString(key);
    }
}
