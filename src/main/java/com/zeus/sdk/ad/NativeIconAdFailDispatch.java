package com.zeus.sdk.ad;

import com.zeus.sdk.ad.base.INativeIconAdListener;

/**
 * Tells the native icon listener (sized load), on the main thread, that the load had no activity;
 * the same notice as NativeIconAdFailNotifier.
 */
class NativeIconAdFailDispatch extends NativeIconAdFailNotifier {

    NativeIconAdFailDispatch(AresAdSdk owner, INativeIconAdListener listener) {
        super(owner, listener);
    }
}
