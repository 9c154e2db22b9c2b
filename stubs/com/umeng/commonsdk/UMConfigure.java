/*
 * Stand-in for the Umeng SDK's UMConfigure (not served by any registry): it records each call, in
 * order, in UMCallLog. The init without app key and channel reads them from the manifest's
 * UMENG_APPKEY and UMENG_CHANNEL meta-data; without an app key the init fails.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class UMConfigure {
    public static void init(Context context, int deviceType, String pushSecret) {
        Bundle metaData = null;
        try {
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("UMeng", "UMConfigure.init: no application info", e);
        }
        String appKey = metaData != null ? metaData.getString("UMENG_APPKEY") : null;
        if (appKey == null || appKey.isEmpty()) {
            Log.e("UMeng", "UMConfigure.init: no UMENG_APPKEY in the manifest");
            UMCallLog.record("UMConfigure.init failed: no app key");
            return;
        }
        init(context, appKey, metaData.getString("UMENG_CHANNEL"), deviceType, pushSecret);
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
