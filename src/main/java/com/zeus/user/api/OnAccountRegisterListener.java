/*
 * Reports an account registration failure as a code and message.
 */
package com.zeus.user.api;

public interface OnAccountRegisterListener {
    void onAccountRegisterFailed(int code, String msg);
}
