package com.zeus.config;

import com.alibaba.fastjson.JSON;
import com.zeus.config.cache.ConfigCache;
import com.zeus.core.utils.LogUtils;

import java.util.HashMap;

/**
 * 键值配置拉取: fetches the key-value payload (a plain JSON object), stores it and hands it to the
 * manager.
 */
final class KeyValueLoadTask extends ConfigLoadTask {
    private static final String TAG = KeyValueLoadTask.class.getName();

    KeyValueLoadTask(RemoteConfigManager manager) {
        super(manager, "config_key_value");
    }

    @Override
    public void onSuccess(String data) {
        HashMap map = null;
        try {
            map = JSON.parseObject(data, HashMap.class);
        } catch (RuntimeException e) {
            LogUtils.w(TAG, "[parse key-value config failed] " + e);
        }
        if (map == null) {
            LogUtils.w(TAG, "[bad key-value config] " + data);
            return;
        }
        ConfigCache.saveKeyValueConfig(data);
        // Handed over directly: the cache write is asynchronous.
        new KeyValueLoadCallback(manager).onSuccess(map);
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(TAG, "[load key-value config failed] code=" + code + ",msg=" + msg);
    }
}
