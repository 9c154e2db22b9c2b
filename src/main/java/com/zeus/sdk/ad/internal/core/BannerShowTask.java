package com.zeus.sdk.ad.internal.core;

import android.app.Activity;

import com.zeus.sdk.ad.plugin.IAd;

/**
 * Builds the banner container and asks the plugin for the banner, on the main thread.
 */
class BannerShowTask implements Runnable {
    final AdDelegate delegate;
    final IAd plugin;
    final Activity activity;
    final int gravity;
    final String bannerId;

    BannerShowTask(AdDelegate delegate, IAd plugin, Activity activity, int gravity, String bannerId) {
        this.delegate = delegate;
        this.plugin = plugin;
        this.activity = activity;
        this.gravity = gravity;
        this.bannerId = bannerId;
    }

    @Override
    public void run() {
        delegate.showBannerInContainer(plugin, activity, gravity, bannerId);
    }
}
