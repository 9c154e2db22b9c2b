/*
 * Thin wrappers over android.util.Log, one per level, with an error variant that also logs a
 * throwable.
 */
package com.zeus.core.utils;

import android.util.Log;

/**
 * The SDK's logger. It writes straight to android.util.Log, so it works before any SDK set-up.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void v(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", because android.util.Log
        // throws on a null message; each level below does the same.
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
