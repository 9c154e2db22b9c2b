/*
 * Wraps IUser.login so that signIn can post it through ZeusSDK.runOnMainThread, with a
 * ChannelLoginCallback as the listener.
 */
package com.zeus.core.data.account;

import com.zeus.user.api.IUser;
import com.zeus.user.api.OnChannelLoginListener;

/**
 * Starts the channel plugin's sign-in on the main thread.
 */
class ChannelLoginRunnable implements Runnable {

    final IUser user;
    final OnChannelLoginListener listener;

    ChannelLoginRunnable(IUser user, OnChannelLoginListener listener) {
        this.user = user;
        this.listener = listener;
    }

    @Override
    public void run() {
        user.login(listener);
    }
}
