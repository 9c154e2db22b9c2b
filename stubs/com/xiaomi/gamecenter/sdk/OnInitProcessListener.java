/*
 * Stand-in for the Xiaomi game-center SDK (not served by any registry): the init listener, with
 * the callbacks MiSDK implements.
 */
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {

    /** Init is done; loginMethod lists the sign-in methods on offer. */
    void finishInitProcess(List<String> loginMethod, int gameConfig);

    /** The SDK's start screen is over (the stand-in shows none). */
    void onMiSplashEnd();
}
