/*
 * Main-thread half of a failed login. It forwards the code and reason given to
 * LoginCallback.onFailed to the game's listener, if one was supplied.
 */
package com.zeus.user.login;

class LoginFailureTask implements Runnable {

    final LoginCallback owner;
    final int code;
    final String message;

    LoginFailureTask(LoginCallback owner, int code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.onLoginFailed(code, message);
        }
    }
}
