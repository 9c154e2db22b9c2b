/*
 * Hands the Application to MiSDK when the application is created, so the channel SDK is
 * initialised at that point.
 */
package com.zeus.sdk;

import android.app.Application;

import com.zeus.core.api.base.ApplicationProxyAdapter;

public class MiProxyApplication extends ApplicationProxyAdapter {

    @Override
    public void onProxyCreate(Application application) {
        MiSDK.getInstance().initSDK(application);
    }

}
