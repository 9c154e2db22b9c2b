package com.zeus.config;

import com.alibaba.fastjson.JSON;
import com.zeus.config.cache.ConfigCache;
import com.zeus.core.ZeusSDK;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.proxy.RequestProxy;
import com.zeus.core.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 键值配置拉取: fetches the key-value payload (a plain JSON object), stores it and hands it to the
 * manager.
 */
final class KeyValueLoadTask implements Runnable, RequestCallback {
    private static final String TAG = KeyValueLoadTask.class.getName();

    private final RemoteConfigManager manager;

    KeyValueLoadTask(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", String.valueOf(ZeusSDK.getInstance().getAppId()));
        params.put("channel", ZeusSDK.getInstance().getChannelName());
        RequestProxy.sendGetRequest2(RequestProxy.getUrlByKey("config_key_value"), params, this);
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
