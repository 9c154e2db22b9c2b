/*
 * Reads and writes persisted config through ZeusCache under two keys. Condition config is stored
 * encrypted: it is decrypted with the TYPE_A key and then parsed as a JSON array of ConfigInfo, so
 * content passed to saveConditionConfig must already be in that encrypted form. Key-value config
 * is stored as a plain JSON object. Loads run synchronously and end in onSuccess with the parsed
 * data, or in onFailed(-100, "No cache.") when the entry is missing, empty, fails to decrypt or
 * parse, or parses to null. Saves are posted to the SDK as SaveStringTask instead of being written
 * here.
 */
package com.zeus.config.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.config.entity.ConfigInfo;
import com.zeus.core.KeyType;
import com.zeus.core.ZeusSDK;
import com.zeus.core.cache.ZeusCache;

import java.util.HashMap;
import java.util.List;

public class ConfigCache {
    private static final String KEY_CONDITION_CONFIG = "KEY_REMOTE_CONDITION_CONFIG";
    private static final String KEY_VALUE_CONFIG = "REMOTE_KEY_VALUE_CONFIG";

    public static void loadConditionConfig(ConfigListCallback callback) {
        String content = ZeusCache.getInstance().getString(KEY_CONDITION_CONFIG);
        if (!TextUtils.isEmpty(content)) {
            try {
                // Decryption and parsing exceptions are caught below and end in the shared
                // onFailed path.
                content = ZeusSDK.getInstance().decryption(content, KeyType.TYPE_A);
                if (!TextUtils.isEmpty(content)) {
                    List<ConfigInfo> list = JSON.parseArray(content, ConfigInfo.class);
                    if (list != null) {
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onFailed(-100, "No cache.");
        }
    }

    public static void loadKeyValueConfig(ConfigMapCallback callback) {
        String content = ZeusCache.getInstance().getString(KEY_VALUE_CONFIG);
        if (!TextUtils.isEmpty(content)) {
            try {
                // The object is parsed into a raw HashMap, so entries are not checked to be
                // strings.
                HashMap map = JSON.parseObject(content, HashMap.class);
                if (map != null) {
                    if (callback != null) {
                        callback.onSuccess(map);
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onFailed(-100, "No cache.");
        }
    }

    public static void saveConditionConfig(String content) {
        saveString(KEY_CONDITION_CONFIG, content);
    }

    public static void saveKeyValueConfig(String content) {
        saveString(KEY_VALUE_CONFIG, content);
    }

    private static void saveString(String key, String content) {
        // The write is handed to ZeusSDK.post as a task rather than done on the calling thread.
        ZeusSDK.getInstance().post(new SaveStringTask(key, content));
    }
}
