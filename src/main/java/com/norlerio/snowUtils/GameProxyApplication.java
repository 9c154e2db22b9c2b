/*
 * Application entry point whose onCreate runs the base ZeusApplication startup and then
 * initializes Umeng analytics through UmengManagerUtils. Android runs Application.onCreate before
 * any activity is created, so the analytics SDK is configured before screens begin reporting. The
 * IApplicationProxy callbacks do nothing.
 */
package com.norlerio.snowUtils;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zeus.core.api.base.IApplicationProxy;
import com.zeus.core.api.base.ZeusApplication;

/**
 * Application subclass that also takes the proxy callbacks of IApplicationProxy; only onCreate
 * does any work.
 */
public class GameProxyApplication extends ZeusApplication implements IApplicationProxy {
    private static final String TAG = GameProxyApplication.class.getName();

    @Override
    public void onCreate() {
        // The base class finishes its own startup before analytics initialization begins.
        super.onCreate();
        // 初始化
        UmengManagerUtils.init(this);
    }

    @Override
    public void onProxyAttachBaseContext(Application application, Context base) {
    }

    @Override
    public void onProxyCreate(Application application) {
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
