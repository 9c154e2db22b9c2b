package com.norlerio.snowUtils;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zeus.sdk.plugin.ifc.IApplicationListener;

/**
 * Application subclass that also takes the proxy callbacks of IApplicationListener; only onCreate
 * does any work.
 */
public class GameProxyApplication extends Application implements IApplicationListener {
    private static final String TAG = GameProxyApplication.class.getName();

    @Override
    public void onCreate() {
        // Super first, so the context is ready before Umeng uses it.
        super.onCreate();
        // 初始化
        UmengManagerUtils.init(this);
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {
    }

    @Override
    public void onProxyCreate() {
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onProxyLowMemory() {
    }

    @Override
    public void onProxyTerminate() {
    }

    @Override
    public void onProxyTrimMemory(int level) {
    }
}
