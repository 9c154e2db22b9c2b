package com.zeus.sdk.ad.internal.core;

import android.app.Activity;

import com.zeus.sdk.ad.plugin.IAd;

/**
 * Builds the full-screen splash container and asks the plugin for the splash, on the main thread.
 */
class SplashShowTask implements Runnable {
    final AdDelegate delegate;
    final IAd plugin;
    final Activity activity;
    final String splashId;

    SplashShowTask(AdDelegate delegate, IAd plugin, Activity activity, String splashId) {
        this.delegate = delegate;
        this.plugin = plugin;
        this.activity = activity;
        this.splashId = splashId;
    }

    @Override
    public void run() {
        delegate.showSplashInContainer(plugin, activity, splashId);
    }
}
