/*
 * Static relay called with an Application's lifecycle events: each method logs the event and its
 * arguments at debug level, then forwards it unchanged to ApplicationProxyManager. It keeps no
 * state, so call order and repeated calls are governed entirely by the caller and by
 * ApplicationProxyManager.
 */
package com.zeus.core.proxy;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zeus.core.appmanager.ApplicationProxyManager;
import com.zeus.core.utils.LogUtils;

/**
 * 用于转发系统Application对应的生命周期回调
 */
public class ZeusApplicationProxy {
    private static final String TAG = ZeusApplicationProxy.class.getName();

    public static void attachBaseContext(Application application, Context base) {
        LogUtils.d(TAG, "[Application attachBaseContext] " + application + ",base:" + base);
        ApplicationProxyManager.attachBaseContext(application, base);
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        LogUtils.d(TAG, "[Application onConfigurationChanged] " + newConfig);
        ApplicationProxyManager.onConfigurationChanged(newConfig);
    }

    public static void onCreate(Application application) {
        LogUtils.d(TAG, "[Application onCreate] " + application);
        ApplicationProxyManager.onCreate(application);
    }

    public static void onLowMemory() {
        LogUtils.d(TAG, "[Application onLowMemory] ");
        ApplicationProxyManager.onLowMemory();
    }

    public static void onTerminate() {
        LogUtils.d(TAG, "[Application onTerminate] ");
        ApplicationProxyManager.onTerminate();
    }

    /**
     * Forwards to ApplicationProxyManager.trimMemory, whose name differs from the other forwarded
     * methods; level is passed on as received.
     */
    public static void onTrimMemory(int level) {
        LogUtils.d(TAG, "[Application onTrimMemory] " + level);
        ApplicationProxyManager.trimMemory(level);
    }
}
