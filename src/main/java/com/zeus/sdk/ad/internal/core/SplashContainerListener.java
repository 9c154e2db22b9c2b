/*
 * Logs each splash event. When the splash fails or closes, it returns its frame to
 * AdDelegate.onSplashDone; the loaded, shown and clicked events only write a log line.
 */
package com.zeus.sdk.ad.internal.core;

import android.widget.FrameLayout;

import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.ISplashAdListener;

/**
 * Listener of a splash shown in the delegate's own full-screen frame: takes the frame away when
 * the splash closes or fails.
 */
class SplashContainerListener implements ISplashAdListener {
    private static final String TAG = SplashContainerListener.class.getName();

    final AdDelegate delegate;
    /**
     * This is the frame that was built for this one splash. Passing it back tells onSplashDone
     * which view to act on.
     */
    final FrameLayout container;

    SplashContainerListener(AdDelegate delegate, FrameLayout container) {
        this.delegate = delegate;
        this.container = container;
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(TAG, "[splash loaded] ");
    }

    @Override
    public void onAdFailed(String msg) {
        LogUtils.w(TAG, "[splash failed] " + msg);
        // A failed splash ends the same way as a closed one, so the frame does not stay over the
        // activity when no ad appears.
        delegate.onSplashDone(container);
    }

    @Override
    public void onAdShow(AdChannel adChannel) {
        LogUtils.d(TAG, "[splash show] " + adChannel);
    }

    @Override
    public void onAdClose() {
        LogUtils.d(TAG, "[splash close] ");
        delegate.onSplashDone(container);
    }

    @Override
    public void onAdClick() {
        LogUtils.d(TAG, "[splash click] ");
    }
}
