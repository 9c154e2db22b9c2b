/*
 * An Application subclass that passes each of its six lifecycle callbacks to the matching static
 * method on ZeusApplicationProxy. Each override calls the superclass first and then forwards the
 * same arguments, with attachBaseContext and onCreate also passing this Application. An app that
 * declares this class as its Application gets the forwarding without extra code.
 */
package com.zeus.core.api.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zeus.core.proxy.ZeusApplicationProxy;

/**
 * 应用的Application 代理类
 */
public class ZeusApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        // Attaching the base context first means that by the time the proxy receives it, this
        // Application already has a usable context.
        super.attachBaseContext(base);
        ZeusApplicationProxy.attachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZeusApplicationProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after attachBaseContext in the Android startup order, so the proxy sees the attach
        // call before the create call.
        ZeusApplicationProxy.onCreate(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ZeusApplicationProxy.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ZeusApplicationProxy.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ZeusApplicationProxy.onTrimMemory(level);
    }
}
