package com.zeus.analytics.umeng.api.plugin;

import android.content.Context;

import com.zeus.analytics.api.plugin.IZeusAnalytics;

import java.util.Map;

/**
 * 友盟统计插件接口 (plugin type 4), driven by UMengAnalyticsManager.
 */
public interface IUMengAnalytics extends IZeusAnalytics {

    /**
     * 进程退出前保存统计数据
     */
    void onKillProcess(Context context);

    /**
     * 玩家等级
     */
    void onPlayerLevel(int level);

    /**
     * 开始关卡
     */
    void startLevel(String levelName);

    /**
     * 完成关卡
     */
    void finishLevel(String levelName);

    /**
     * 关卡失败
     */
    void failLevel(String levelName);

    /**
     * 计数事件, no params
     */
    void onEvent(Context context, String eventId);

    /**
     * 计数事件
     */
    void onEvent(Context context, String eventId, Map<String, String> map);

    /**
     * 计算事件: the value is summed per event
     */
    void onEventValue(Context context, String eventId, Map<String, String> map, int du);

    /**
     * 事件, params of any type
     */
    void onEventObject(Context context, String eventId, Map<String, Object> map);
}
