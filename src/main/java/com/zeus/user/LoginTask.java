/*
 * Main-thread task for login. It delegates to LoginHelper.loginFromCache, which returns cached
 * user info when already logged in and otherwise starts a login.
 */
package com.zeus.user;

import com.zeus.user.login.LoginHelper;
import com.zeus.user.api.OnLoginListener;

class LoginTask implements Runnable {

    final ZeusUser user;
    final OnLoginListener listener;

    LoginTask(ZeusUser user, OnLoginListener listener) {
        this.user = user;
        this.listener = listener;
    }

    @Override
    public void run() {
        LoginHelper.loginFromCache(listener);
    }
}
