package com.zeus.sdk.ad;

import com.zeus.sdk.ad.base.AresAdCode;
import com.zeus.sdk.ad.base.INativeIconAdListener;

/**
 * Tells the native icon listener, on the UI thread, that the load came before initSdk.
 */
class NativeIconAdFailUiNotifier implements Runnable {
    final AresAdSdk owner;
    final INativeIconAdListener listener;

    NativeIconAdFailUiNotifier(AresAdSdk owner, INativeIconAdListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onAdError(AresAdCode.CODE_NATIVE_ICON_ERROR, "zeus ads sdk no init.");
        }
    }
}
