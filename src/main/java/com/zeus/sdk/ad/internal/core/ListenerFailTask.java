/*
 * Carries an error code and message to the main thread and hands them to whichever of the two
 * listeners is set. When both are given, both hear the same error, the native one first.
 */
package com.zeus.sdk.ad.internal.core;

import com.zeus.sdk.ad.base.INativeAdListener;
import com.zeus.sdk.ad.base.INativeIconAdListener;

/**
 * Tells a native or native icon listener, on the main thread, that its request was refused.
 */
class ListenerFailTask implements Runnable {
    /**
     * Either listener may be null; run skips a null one, so a caller can fill just the slot that
     * matches its request.
     */
    final INativeAdListener nativeListener;
    final INativeIconAdListener iconListener;
    final int code;
    final String msg;

    ListenerFailTask(INativeAdListener nativeListener, INativeIconAdListener iconListener, int code, String msg) {
        this.nativeListener = nativeListener;
        this.iconListener = iconListener;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (nativeListener != null) {
            nativeListener.onAdError(code, msg);
        }
        if (iconListener != null) {
            iconListener.onAdError(code, msg);
        }
    }
}
