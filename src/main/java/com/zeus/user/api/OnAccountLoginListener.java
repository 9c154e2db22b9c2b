/*
 * Reports an account sign-in failure as a code and message.
 */
package com.zeus.user.api;

public interface OnAccountLoginListener {
    void onAccountLoginFailed(int code, String msg);
}
