package com.zeus.core.boot.loader.init;

import android.content.Context;

import com.zeus.core.utils.LogUtils;

/**
 * 设备标识(OAID)模块: started from Application.attachBaseContext and onCreate in every process. The
 * OAID comes from a vendor's identifier service; this build carries none, so getOaid() answers
 * null and callers fall back.
 */
public final class CoreInitializer {
    private static final String TAG = CoreInitializer.class.getName();

    private static boolean sEnabled;
    private static String sOaid;

    private CoreInitializer() {
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static void attachBaseContext(Context base) {
        LogUtils.d(TAG, "[attachBaseContext] enabled=" + sEnabled);
    }

    public static void onCreate(Context context) {
        LogUtils.d(TAG, "[onCreate] enabled=" + sEnabled + ",oaid=" + sOaid);
    }

    /** The device's OAID, or null when no identifier service gave one. */
    public static String getOaid() {
        return sEnabled ? sOaid : null;
    }
}
