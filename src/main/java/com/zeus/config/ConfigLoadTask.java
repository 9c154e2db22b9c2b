package com.zeus.config;

import com.zeus.core.ZeusSDK;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.proxy.RequestProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * The request both config loads send: a GET on the url of urlKey with the app id and channel. The
 * subclass parses the answer, stores it and hands it to the manager.
 */
abstract class ConfigLoadTask implements Runnable, RequestCallback {
    final RemoteConfigManager manager;
    private final String urlKey;

    ConfigLoadTask(RemoteConfigManager manager, String urlKey) {
        this.manager = manager;
        this.urlKey = urlKey;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", String.valueOf(ZeusSDK.getInstance().getAppId()));
        params.put("channel", ZeusSDK.getInstance().getChannelName());
        RequestProxy.sendGetRequest2(RequestProxy.getUrlByKey(urlKey), params, this);
    }
}
