/*
 * Holds the arguments of one native icon request so that they can be posted as a Runnable. When
 * run, it passes them unchanged to AdDelegate.showNativeIconInContainer, which does the layout and
 * the plugin call. The listener is only carried through and is never called here.
 */
package com.zeus.sdk.ad.internal.core;

import android.app.Activity;

import com.zeus.sdk.ad.base.INativeIconAdListener;
import com.zeus.sdk.ad.plugin.IAd;

/**
 * Builds the sized native icon container and asks the plugin for the icon ad, on the main thread.
 */
class NativeIconShowTask implements Runnable {
    final AdDelegate delegate;
    final IAd plugin;
    final Activity activity;
    final String iconAdId;
    /**
     * Width, height and margins are forwarded exactly as given; any checking of their range or
     * units is left to the delegate.
     */
    final int width;
    final int height;
    final int marginLeft;
    final int marginTop;
    final INativeIconAdListener listener;

    NativeIconShowTask(AdDelegate delegate, IAd plugin, Activity activity, String iconAdId, int width, int height,
                       int marginLeft, int marginTop, INativeIconAdListener listener) {
        this.delegate = delegate;
        this.plugin = plugin;
        this.activity = activity;
        this.iconAdId = iconAdId;
        this.width = width;
        this.height = height;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.listener = listener;
    }

    @Override
    public void run() {
        delegate.showNativeIconInContainer(plugin, activity, iconAdId, width, height, marginLeft, marginTop, listener);
    }
}
