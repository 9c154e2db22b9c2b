package com.zeus.analytics.api.entity;

import java.util.Map;

/**
 * 统计插件参数: the key/value settings an analytics plugin is initialised with.
 */
public class AnalyticsParams {

    private final Map<String, String> params;

    public AnalyticsParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * The value of that key, or null when the key is not set.
     */
    public String getString(String key) {
        return params.get(key);
    }
}
