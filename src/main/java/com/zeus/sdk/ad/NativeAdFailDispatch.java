package com.zeus.sdk.ad;

import com.zeus.sdk.ad.base.AresAdCode;
import com.zeus.sdk.ad.base.INativeAdListener;

/**
 * Tells the native listener, on the main thread, that the load had no activity.
 */
class NativeAdFailDispatch implements Runnable {
    final AresAdSdk owner;
    final INativeAdListener listener;

    NativeAdFailDispatch(AresAdSdk owner, INativeAdListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onAdError(AresAdCode.CODE_NATIVE_CONTEXT_NULL, "activity is null.");
        }
    }
}
