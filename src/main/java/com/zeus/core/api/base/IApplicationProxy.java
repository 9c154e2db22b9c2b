package com.zeus.core.api.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Application 代理协议
 */
public interface IApplicationProxy {

    /**
     * 初始化SDK需要的参数
     *
     * @param application 游戏应用中Application的引用
     * @param base        Application base context
     */
    void onProxyAttachBaseContext(Application application, Context base);

    /**
     * 游戏应用的Application onCreate 的回调
     *
     * @param application 游戏应用中Application的引用
     */
    void onProxyCreate(Application application);

    /**
     * Called after the host Application's own implementation, once per proxy in load order.
     */
    void onProxyConfigurationChanged(Configuration newConfig);

    /**
     * The level is the raw value passed to Application.onTrimMemory.
     */
    void onProxyTrimMemory(int level);

    void onProxyLowMemory();

    void onProxyTerminate();
}
