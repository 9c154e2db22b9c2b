package com.zeus.sdk.ad;

import com.zeus.sdk.ad.base.INativeIconAdListener;

/**
 * Tells the native icon listener (sized load), on the UI thread, that the load came before initSdk;
 * the same notice as NativeIconAdFailUiNotifier.
 */
class NativeIconAdFailUiDispatch extends NativeIconAdFailUiNotifier {

    NativeIconAdFailUiDispatch(AresAdSdk owner, INativeIconAdListener listener) {
        super(owner, listener);
    }
}
