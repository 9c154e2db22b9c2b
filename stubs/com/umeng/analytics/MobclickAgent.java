/*
 * Stand-in for the Umeng SDK's MobclickAgent (not served by any registry): it records each call,
 * in order, in UMCallLog.
 */
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMCallLog;

import java.util.Map;

/**
 * Unlike the Umeng SDK, which sends session, page and event data to its servers, each public
 * method here only records its call.
 */
public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL,
        E_UM_GAME
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        UMCallLog.record("MobclickAgent.setScenarioType(" + type + ")");
    }

    public static void onResume(Context context) {
        UMCallLog.record("MobclickAgent.onResume(" + name(context) + ")");
    }

    public static void onPause(Context context) {
        UMCallLog.record("MobclickAgent.onPause(" + name(context) + ")");
    }

    public static void onPageStart(String page) {
        UMCallLog.record("MobclickAgent.onPageStart(" + page + ")");
    }

    public static void onPageEnd(String page) {
        UMCallLog.record("MobclickAgent.onPageEnd(" + page + ")");
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        UMCallLog.record("MobclickAgent.onEventObject(" + eventId + "," + params + ")");
    }

    public static void onKillProcess(Context context) {
        UMCallLog.record("MobclickAgent.onKillProcess(" + name(context) + ")");
    }

    private static String name(Context context) {
        return context == null ? "null" : context.getClass().getSimpleName();
    }
}
