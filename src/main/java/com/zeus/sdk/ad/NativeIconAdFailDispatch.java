package com.zeus.sdk.ad;

import com.zeus.sdk.ad.base.AresAdCode;
import com.zeus.sdk.ad.base.INativeIconAdListener;

/**
 * Tells the native icon listener (sized load), on the main thread, that the load had no activity.
 */
class NativeIconAdFailDispatch implements Runnable {
    final AresAdSdk owner;
    final INativeIconAdListener listener;

    NativeIconAdFailDispatch(AresAdSdk owner, INativeIconAdListener listener) {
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
