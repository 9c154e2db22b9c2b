/*
 * Main-thread half of a successful login. It passes the UserInfo given to LoginCallback.onSuccess
 * to the game's listener, if one was supplied.
 */
package com.zeus.user.login;

import com.zeus.user.api.entity.UserInfo;

class LoginSuccessTask implements Runnable {

    final LoginCallback owner;
    final UserInfo info;

    LoginSuccessTask(LoginCallback owner, UserInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.onLoginSuccess(info);
        }
    }
}
