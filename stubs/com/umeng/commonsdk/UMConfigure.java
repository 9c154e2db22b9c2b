/*
 * Stand-in for the Umeng SDK's UMConfigure (not served by any registry): it records each call, in
 * order, in UMCallLog.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void init(Context context, int deviceType, String pushSecret) {
        UMCallLog.record("UMConfigure.init(" + deviceType + "," + pushSecret + ")");
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMCallLog.record("UMConfigure.init(" + appKey + "," + channel + "," + deviceType + "," + pushSecret + ")");
    }

    public static void setLogEnabled(boolean enabled) {
        UMCallLog.record("UMConfigure.setLogEnabled(" + enabled + ")");
    }

    public static void setEncryptEnabled(boolean enabled) {
        UMCallLog.record("UMConfigure.setEncryptEnabled(" + enabled + ")");
    }
}
