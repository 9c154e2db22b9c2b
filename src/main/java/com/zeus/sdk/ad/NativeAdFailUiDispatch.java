package com.zeus.sdk.ad;

import com.zeus.sdk.ad.base.AresAdCode;
import com.zeus.sdk.ad.base.INativeAdListener;

/**
 * Tells the native listener, on the UI thread, that the load came before initSdk.
 */
class NativeAdFailUiDispatch implements Runnable {
    final AresAdSdk owner;
    final INativeAdListener listener;

    NativeAdFailUiDispatch(AresAdSdk owner, INativeAdListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onAdError(AresAdCode.CODE_NATIVE_ERROR, "zeus ads sdk no init.");
        }
    }
}
