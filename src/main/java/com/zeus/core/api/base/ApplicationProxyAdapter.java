/*
 * Implements IApplicationProxy with six empty callbacks, so a subclass can override only the
 * Application events it cares about and the rest are silently ignored.
 */
package com.zeus.core.api.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 适配器.
 */

public class ApplicationProxyAdapter implements IApplicationProxy {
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
    public void onProxyTrimMemory(int level) {

    }

    @Override
    public void onProxyLowMemory() {

    }

    @Override
    public void onProxyTerminate() {

    }
}
