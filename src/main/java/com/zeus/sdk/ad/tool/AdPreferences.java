/*
 * Reads and writes int, long and String values in the app-private SharedPreferences file named
 * ares_ad_name. Each call first needs a non-null context and a non-empty key; when either check
 * fails, getters return 0 or the empty string and setters do nothing. The same defaults come back
 * for keys never written, so a stored 0 or empty string cannot be told apart from a missing key.
 */
package com.zeus.sdk.ad.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class AdPreferences {

    public static int getPrefInt(Context context, String key) {
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences prefs = context.getSharedPreferences("ares_ad_name", Context.MODE_PRIVATE);
            return prefs.getInt(key, 0);
        } else {
            return 0;
        }
    }

    public static void putPrefInt(Context context, String key, int value) {
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences prefs = context.getSharedPreferences("ares_ad_name", Context.MODE_PRIVATE);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a following get already sees the value.
            prefs.edit().putInt(key, value).apply();
        }
    }

    public static void putPrefLong(Context context, String key, long value) {
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences prefs = context.getSharedPreferences("ares_ad_name", Context.MODE_PRIVATE);
            prefs.edit().putLong(key, value).apply();
        }
    }

    public static void putPrefString(Context context, String key, String value) {
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences prefs = context.getSharedPreferences("ares_ad_name", Context.MODE_PRIVATE);
            prefs.edit().putString(key, value).apply();
        }
    }

    public static long getPrefLong(Context context, String key) {
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences prefs = context.getSharedPreferences("ares_ad_name", Context.MODE_PRIVATE);
            return prefs.getLong(key, 0);
        } else {
            return 0;
        }
    }

    public static String getPrefString(Context context, String key) {
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences prefs = context.getSharedPreferences("ares_ad_name", Context.MODE_PRIVATE);
            return prefs.getString(key, "");
        } else {
            return "";
        }
    }


}
