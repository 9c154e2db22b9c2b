/*
 * Stand-in for the Xiaomi game-center SDK (not served by any registry): the sign-in listener.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {

    /** code 0 with the account on success; any other code with a null account. */
    void finishLoginProcess(int code, MiAccountInfo account);
}
