/*
 * Exposes the fixed version code and name of this ad SDK, screen size and orientation, and String
 * preferences stored through AdPreferences using the application from PluginTools.
 */
package com.zeus.sdk.ad.tool;

import android.app.Activity;

public class AdSdkInfo {

    /**
     * 获取当前手机朝向
     *
     * @return 返回当前手机朝向, 为android.content.res.Configuration定义的值
     */
    public static int getOrientation() {
        return PluginTools.getApplication().getResources().getConfiguration().orientation;
    }

    /**
     * Pixels from the activity's display metrics; the activity must not be null.
     */
    public static int getScreenHeight(Activity context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getPrefString(String key) {
        return AdPreferences.getPrefString(PluginTools.getApplication(), key);
    }

    public static void putPrefString(String key, String value) {
        AdPreferences.putPrefString(PluginTools.getApplication(), key, value);
    }
    /**
     * 当前广告SDK的版本号
     */
    final public static int getMinAdSdkVersion() {
        // The same number backs getVersionCode and is compared by PluginTools.checkAdSdkVersion
        // against the minimum a caller requires.
        return 10800;
    }

    public static int getScreenWidth(Activity context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public final static String getAdSdkVersionName() {
        return "v1.8.0";
    }

    public static int getVersionCode() {
        return getMinAdSdkVersion();
    }

    public static String getVersionName() {
        return getAdSdkVersionName();
    }
}
