package com.zeus.sdk.ad;

import com.zeus.sdk.ad.base.AresAdCode;
import com.zeus.sdk.ad.base.INativeIconAdListener;

/**
 * Tells the native icon listener (sized load), on the UI thread, that the load came before initSdk.
 */
class NativeIconAdFailUiDispatch implements Runnable {
    final AresAdSdk owner;
    final INativeIconAdListener listener;

    NativeIconAdFailUiDispatch(AresAdSdk owner, INativeIconAdListener listener) {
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
