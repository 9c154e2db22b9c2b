package com.zeus.analytics.api;

/**
 * 统计插件渠道: tells the analytics plugins apart (IZeusAnalytics.getAnalyticsChannel).
 */
public enum AnalyticsChannel {
    UMENG,
    REYUN,
    ALIYUN
}
