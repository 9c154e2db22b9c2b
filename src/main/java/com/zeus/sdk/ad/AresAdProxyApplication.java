/*
 * Hooks the ad SDK into application startup through an ApplicationProxyAdapter. Plugin loading and
 * the setup of the ad core, warm-up and runtime config run only in the main process. The activity
 * lifecycle callback is registered in every process whose application is non-null.
 */
package com.zeus.sdk.ad;

import android.app.Application;
import android.content.Context;

import com.zeus.ads.internal.core.AdCoreManager;
import com.zeus.core.api.base.ApplicationProxyAdapter;
import com.zeus.core.utils.AppUtils;
import com.zeus.sdk.ad.internal.core.config.AdRuntimeConfig;
import com.zeus.sdk.ad.internal.core.config.AdWarmup;
import com.zeus.sdk.ad.tool.AdPluginLoader;

public class AresAdProxyApplication extends ApplicationProxyAdapter {
    static final String TAG = AresAdProxyApplication.class.getName();

    @Override
    public void onProxyAttachBaseContext(Application application, Context context) {
        if (AppUtils.isMainProcess(context)) {
            AdPluginLoader.loadPlugins(context);
        }

    }

    @Override
    public void onProxyCreate(Application application) {
        if (application != null) {
            if (AppUtils.isMainProcess(application)) {
                // In the main process the ad core is initialized before AdWarmup.start and
                // AdRuntimeConfig.init run.
                AdCoreManager.getInstance().init();

                AdWarmup.start();
                AdRuntimeConfig.init();
            }
            //注册
            application.registerActivityLifecycleCallbacks(new ApplicationLifecycleCallback(this));
        }
    }

}
