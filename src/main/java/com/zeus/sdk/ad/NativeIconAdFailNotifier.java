package com.zeus.sdk.ad;

import com.zeus.sdk.ad.base.AresAdCode;
import com.zeus.sdk.ad.base.INativeIconAdListener;

/**
 * Tells the native icon listener, on the main thread, that the load had no activity.
 */
class NativeIconAdFailNotifier implements Runnable {
    final AresAdSdk owner;
    final INativeIconAdListener listener;

    NativeIconAdFailNotifier(AresAdSdk owner, INativeIconAdListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onAdError(AresAdCode.CODE_NATIVE_ICON_CONTEXT_NULL, "activity is null.");
        }
    }
}
