package com.zeus.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.config.cache.ConfigCache;
import com.zeus.config.entity.ConfigInfo;
import com.zeus.core.KeyType;
import com.zeus.core.ZeusSDK;
import com.zeus.core.utils.LogUtils;

import java.util.List;

/**
 * 条件配置拉取: fetches the condition payload (a ConfigInfo array, TYPE_A-encrypted as the cache
 * keeps it), stores it and hands it to the manager.
 */
final class ConditionLoadTask extends ConfigLoadTask {
    private static final String TAG = ConditionLoadTask.class.getName();

    ConditionLoadTask(RemoteConfigManager manager) {
        super(manager, "config_condition");
    }

    @Override
    public void onSuccess(String data) {
        List<ConfigInfo> list = null;
        try {
            String content = ZeusSDK.getInstance().decryption(data, KeyType.TYPE_A);
            if (!TextUtils.isEmpty(content)) {
                list = JSON.parseArray(content, ConfigInfo.class);
            }
        } catch (RuntimeException e) {
            LogUtils.w(TAG, "[parse condition config failed] " + e);
        }
        if (list == null) {
            LogUtils.w(TAG, "[bad condition config] " + data);
            return;
        }
        ConfigCache.saveConditionConfig(data);
        // Handed over directly: the cache write is asynchronous.
        new ConditionLoadCallback(manager).onSuccess(list);
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(TAG, "[load condition config failed] code=" + code + ",msg=" + msg);
    }
}
