/*
 * Stand-in for the Xiaomi game-center SDK (not served by any registry): the billing listener.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {

    /** code 0 when paid; any other code when not. */
    void finishPayProcess(int code);
}
