/*
 * Logs a message at debug level under a fixed tag; null logs as "null".
 */
package org.cocos2dx.cpp.NetVersus;

import android.util.Log;

public class DebugUtils {
    private static final String TAG = "NetVersus";

    public static void myDebugLog(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
