/*
 * init configures Umeng through UMConfigure and switches MobclickAgent to the game scenario. The
 * other methods pass their arguments straight on. Levels, player level and string-map events go to
 * UMGameAgent, while object-valued events and the process-kill call go to MobclickAgent. No state
 * is kept between calls, which is why destroy has nothing to do.
 */
package com.zeus.analytics.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zeus.analytics.api.AnalyticsChannel;
import com.zeus.analytics.api.entity.AnalyticsParams;
import com.zeus.analytics.umeng.api.plugin.IUMengAnalytics;
import com.zeus.core.utils.LogUtils;

import java.util.Map;

/**
 * 友盟统计插件 (plugin type 4): starts Umeng with the app key and channel of the parameter set
 * zeus_umeng_analytics_params and passes events and levels to the Umeng game agent.
 */
public class UMengAnalytics implements IUMengAnalytics {

    private static final String TAG = UMengAnalytics.class.getName();

    /**
     * Keys of zeus_umeng_analytics_params.
     */
    private static final String UMENG_APPKEY = "umeng_appkey";
    private static final String UMENG_CHANNEL = "umeng_channel";

    /**
     * Umeng device type: phone.
     */
    private static final int DEVICE_TYPE_PHONE = 1;

    @Override
    public void init(Context context, AnalyticsParams params) {
        // Both values come from AnalyticsParams.getString, so an absent key reaches
        // UMConfigure.init as null.
        String appKey = params.getString(UMENG_APPKEY);
        String channel = params.getString(UMENG_CHANNEL);
        LogUtils.d(TAG, "[umeng init] appKey=" + appKey + ",channel=" + channel);
        UMConfigure.init(context, appKey, channel, DEVICE_TYPE_PHONE, "");
        // This sets the game scenario that the UMGameAgent level and event calls below report
        // under.
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_GAME);
    }

    @Override
    public void destroy() {
        // Umeng holds nothing of this plugin's to release.
    }

    @Override
    public AnalyticsChannel getAnalyticsChannel() {
        // This is what tells this plugin apart from the Reyun and Aliyun ones.
        return AnalyticsChannel.UMENG;
    }

    @Override
    public void onKillProcess(Context context) {
        MobclickAgent.onKillProcess(context);
    }

    @Override
    public void onPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    @Override
    public void startLevel(String levelName) {
        UMGameAgent.startLevel(levelName);
    }

    @Override
    public void finishLevel(String levelName) {
        UMGameAgent.finishLevel(levelName);
    }

    @Override
    public void failLevel(String levelName) {
        UMGameAgent.failLevel(levelName);
    }

    @Override
    public void onEvent(Context context, String eventId) {
        UMGameAgent.onEvent(context, eventId);
    }

    @Override
    public void onEvent(Context context, String eventId, Map<String, String> map) {
        UMGameAgent.onEvent(context, eventId, map);
    }

    @Override
    public void onEventValue(Context context, String eventId, Map<String, String> map, int du) {
        UMGameAgent.onEventValue(context, eventId, map, du);
    }

    @Override
    public void onEventObject(Context context, String eventId, Map<String, Object> map) {
        // Unlike the other event methods, this goes through MobclickAgent rather than UMGameAgent,
        // since the map's values may be any Object.
        MobclickAgent.onEventObject(context, eventId, map);
    }
}
