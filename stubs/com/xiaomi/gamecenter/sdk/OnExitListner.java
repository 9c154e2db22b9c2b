/*
 * Stand-in for the Xiaomi game-center SDK (not served by any registry): the exit listener (the
 * name is spelt as its callers spell it).
 */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {

    /** 10001 when the user confirms the exit. */
    void onExit(int code);
}
