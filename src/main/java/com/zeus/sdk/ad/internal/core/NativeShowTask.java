/*
 * Captures the arguments of one native ad request and, when run, passes them unchanged to
 * AdDelegate.showNativeInContainer, which does the work. Unlike the icon task, it carries no
 * listener, so it has no way to report a failure itself.
 */
package com.zeus.sdk.ad.internal.core;

import android.app.Activity;

import com.zeus.sdk.ad.plugin.IAd;

/**
 * Builds the sized native container and asks the plugin for the native ad, on the main thread.
 */
class NativeShowTask implements Runnable {
    final AdDelegate delegate;
    final IAd plugin;
    final Activity activity;
    final String nativeId;
    /**
     * Width, height and margins go through untouched, and no range is checked here.
     */
    final int width;
    final int height;
    final int marginLeft;
    final int marginTop;

    NativeShowTask(AdDelegate delegate, IAd plugin, Activity activity, String nativeId, int width, int height,
                   int marginLeft, int marginTop) {
        this.delegate = delegate;
        this.plugin = plugin;
        this.activity = activity;
        this.nativeId = nativeId;
        this.width = width;
        this.height = height;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
    }

    @Override
    public void run() {
        delegate.showNativeInContainer(plugin, activity, nativeId, width, height, marginLeft, marginTop);
    }
}
