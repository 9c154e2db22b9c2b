package com.zeus.config;

import com.zeus.config.cache.ConfigMapCallback;
import com.zeus.core.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a loaded key-value map to the manager. The map is parsed untyped, so JSON numbers,
 * booleans and objects arrive as such; they are turned into text, which the manager reads.
 */
final class KeyValueLoadCallback implements ConfigMapCallback {
    private static final String TAG = KeyValueLoadCallback.class.getName();

    private final RemoteConfigManager manager;

    KeyValueLoadCallback(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(HashMap<String, String> data) {
        HashMap<String, String> values = new HashMap<>();
        for (Map.Entry<?, ?> entry : data.entrySet()) {
            Object value = entry.getValue();
            values.put(String.valueOf(entry.getKey()), value == null ? null : value.toString());
        }
        LogUtils.d(TAG, "[key-value config] " + values.size() + " keys");
        manager.remoteKeyValues = values;
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.d(TAG, "[no key-value config] code=" + code + ",msg=" + msg);
    }
}
