package com.zeus.analytics.api.plugin;

import android.content.Context;

import com.zeus.analytics.api.AnalyticsChannel;
import com.zeus.analytics.api.entity.AnalyticsParams;

/**
 * 统计插件基础接口: what every analytics plugin (Umeng, Reyun, Aliyun) implements.
 */
public interface IZeusAnalytics {

    /**
     * 初始化插件
     *
     * @param context Context
     * @param params  the plugin's key/value settings
     */
    void init(Context context, AnalyticsParams params);

    /**
     * 释放资源
     */
    void destroy();

    /**
     * 插件所属的统计渠道
     */
    AnalyticsChannel getAnalyticsChannel();
}
