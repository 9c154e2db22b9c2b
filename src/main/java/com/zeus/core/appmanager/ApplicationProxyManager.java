/*
 * Holds the IApplicationProxy list and passes Application events to it. attachBaseContext loads
 * the native "ares" library, installs MultiDex, sets up CoreInitializer and EnvironmentHelper,
 * then rebuilds the proxy list from manifest meta-data. onCreate then initialises the SDK, the
 * lifecycle dispatcher and ActivityTracker, but only in the main process. The other callbacks loop
 * over the proxies in list order. The proxy list, the Application and its context are static
 * fields, so attachBaseContext must run before any other call for the proxies to exist.
 * destroyAndExit tears the SDK down and ends the process.
 */
package com.zeus.core.appmanager;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.zeus.core.ZeusSDK;
import com.zeus.core.boot.loader.init.CoreInitializer;
import com.zeus.core.api.base.IApplicationProxy;
import com.zeus.core.internal.env.EnvironmentHelper;
import com.zeus.core.internal.net.ContextInitializer;
import com.zeus.core.impl.resource.ResourceManager;
import com.zeus.core.internal.state.CacheCleaner;
import com.zeus.core.plugin.LifecycleDispatcher;
import com.zeus.core.utils.AppUtils;
import com.zeus.core.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用层Application分发构造器
 */

public class ApplicationProxyManager {

    private static final String TAG = ApplicationProxyManager.class.getName();

    private static Application application;
    private static Context context;

    /**
     * The order here is the call order: comma-listed proxies first, then the game's application
     * proxy last.
     */
    private static List<IApplicationProxy> proxies = new ArrayList<>();

    /**
     * Loads the class by name and builds it through its no-argument constructor; an empty name, a
     * missing class or a failed construction gives null, which callers skip.
     */
    private static IApplicationProxy createProxy(String className) {
        if(TextUtils.isEmpty(className)){
            return null;
        }
        try {
            Class<?> clazz = Class.forName(className);
            return (IApplicationProxy) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Releases resources, network context, plugins, cache and the SDK in turn, then finishes every
     * tracked activity. It then hands ProcessKiller, which calls System.exit(0), to
     * ZeusSDK.runOnMainThread along with 800L.
     */
    public static void destroyAndExit() {
        ResourceManager.release();
        ContextInitializer.release();
        LifecycleDispatcher.getInstance().destroy();
        CacheCleaner.clean();
        ZeusSDK.getInstance().destroy();
        ActivityTracker.exitApp();
        ZeusSDK.getInstance().runOnMainThread(new ProcessKiller(), 800L);
    }

    public static void trimMemory(int level) {
        for (IApplicationProxy proxy : proxies) {
            proxy.onProxyTrimMemory(level);
        }
    }

    public static void onCreate(Application app) {
        // The process name is compared with the package name below; for example, a service process
        // named "pkg:remote" differs from "pkg", so the SDK is not initialised there.
        String processName = AppUtils.getProcessName(app);
        LogUtils.d(TAG, "[Application onCreate] processName:" + processName);
        application = app;
        context = app.getApplicationContext();
        // CoreInitializer runs in every process, unlike the main-process-only block that follows.
        CoreInitializer.onCreate(context);
        // 仅在主进程中初始化SDK
        if(!TextUtils.isEmpty(processName) && processName.equals(app.getPackageName())) {
            ZeusSDK.getInstance().init(context);
            LifecycleDispatcher.getInstance().init(context);
            ActivityTracker.register(app);
        }
        // Proxies receive onProxyCreate in every process, including those where the SDK was not
        // initialised.
        for (IApplicationProxy proxy : proxies) {
            proxy.onProxyCreate(app);
        }
    }

    public static void attachBaseContext(Application app, Context base) {
        // The library must be loadable here, at the earliest Application callback; if it is
        // missing, System.loadLibrary throws UnsatisfiedLinkError and startup stops.
        System.loadLibrary("ares");
        // MultiDex is installed before any proxy classes are loaded by name, so classes in
        // secondary dex files can still be found.
        MultiDex.install(app);
        CoreInitializer.setEnabled(true);
        CoreInitializer.attachBaseContext(base);
        application = app;
        context = app.getApplicationContext();
        String processName = AppUtils.getProcessName(app);
        LogUtils.i(TAG, "[attachBaseContext] processName:" + processName);
        // Must come before the two load methods, which read manifest meta-data through
        // EnvironmentHelper.
        EnvironmentHelper.init(application);
        // Clearing first means that calling attachBaseContext again rebuilds the list instead of
        // adding duplicate proxies.
        proxies.clear();
        loadApplicationProxies();
        loadGameApplicationProxy();
        for (IApplicationProxy proxy : proxies) {
            proxy.onProxyAttachBaseContext(app, base);
        }
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        for (IApplicationProxy proxy : proxies) {
            proxy.onProxyConfigurationChanged(newConfig);
        }
    }

    public static Application getApplication() {
        return application;
    }

    public static void onLowMemory() {
        for (IApplicationProxy proxy : proxies) {
            proxy.onProxyLowMemory();
        }
    }

    public static void onTerminate() {
        for (IApplicationProxy proxy : proxies) {
            proxy.onProxyTerminate();
        }
    }

    private static void loadGameApplicationProxy() {
        Bundle bundle = EnvironmentHelper.getMetaData();
        // Reads a single class name, and a null or empty value is dropped by createProxy; this
        // proxy is added after the comma-listed ones.
        if (bundle.containsKey("ZEUS_GAME_APPLICATION")) {
            String gameApplication = bundle.getString("ZEUS_GAME_APPLICATION");
            IApplicationProxy proxy = createProxy(gameApplication);
            if(proxy != null) {
                LogUtils.d(TAG, "[add a new application proxy] " + gameApplication);
                proxies.add(proxy);
            }
        }
    }

    private static void loadApplicationProxies(){
        Bundle bundle = EnvironmentHelper.getMetaData();
        if (bundle.containsKey("ZEUS_APPLICATION_PROXY_NAME")) {
            String proxyName = bundle.getString("ZEUS_APPLICATION_PROXY_NAME");
            if(TextUtils.isEmpty(proxyName)){
                return;
            }
            // Splits on commas and skips empty pieces; for example, "a.B,,c.D" yields "a.B", ""
            // and "c.D", so two proxies are created. Spaces are not trimmed.
            for (String className : proxyName.split(",")) {
                if (!TextUtils.isEmpty(className)) {
                    LogUtils.d(TAG, "[add a new application proxy] " + className);
                    IApplicationProxy proxy = createProxy(className);
                    if(proxy != null) {
                        proxies.add(proxy);
                    }
                }
            }
        }
    }
}
