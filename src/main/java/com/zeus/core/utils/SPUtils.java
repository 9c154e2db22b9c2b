package com.zeus.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * SharedPreferences
 */
public final class SPUtils {
    /**
     * SharePreferences文件名
     */
    private static final String SP_NAME = "sp_zeus_core";

    /**
     * 清除所有数据
     *
     * @param context 上下文
     */
    public static void clear(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

            // apply() updates the in-memory values at once and writes to disk in the background. A
            // failed write is not reported.
            sp.edit().clear().apply();
        }
    }

    /**
     * 获取保存的数据
     *
     * @param context 上下文
     * @param key     保存的key名
     * @return boolean
     */
    public static boolean getBoolean(Context context, String key) {
        boolean result = false;

        // A null context or empty key returns the default without opening the file. All getters
        // here follow the same rule.
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

            result = sp.getBoolean(key, false);
        }

        return result;
    }

    /**
     * 获取保存的数据
     *
     * @param context 上下文
     * @param key     保存的key名
     * @return float
     */
    public static float getFloat(Context context, String key) {
        float result = 0;

        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

            result = sp.getFloat(key, 0);
        }

        return result;
    }

    /**
     * 获取保存的数据
     *
     * @param context 上下文
     * @param key     保存的key名
     * @return int
     */
    public static int getInt(Context context, String key) {
        int result = 0;

        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

            result = sp.getInt(key, 0);
        }

        return result;
    }

    /**
     * 获取保存的数据
     *
     * @param context 上下文
     * @param key     保存的key名
     * @return long
     */
    public static long getLong(Context context, String key) {
        long result = 0L;

        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

            result = sp.getLong(key, 0L);
        }

        return result;
    }

    /**
     * 获取保存的数据
     *
     * @param context 上下文
     * @param key     保存的key名
     * @return String
     */
    public static String getString(Context context, String key) {
        // Returns "" for a missing context, empty key or unset key. It gives "" rather than null,
        // unlike ParamsUtils.getString.
        String result = "";

        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

            result = sp.getString(key, "");
        }

        return result;
    }

    /**
     * 清除保存的数据
     *
     * @param context 上下文
     * @param key     保存的key名
     */
    public static void remove(Context context, String key) {
        // Like every save method, this silently does nothing for a null context or empty key.
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

            sp.edit().remove(key).apply();
        }
    }

    /**
     * 保存Boolean类型数值
     *
     * @param context 上下文
     * @param key     保存的key名
     * @param val     保存的值
     */
    public static void saveBoolean(Context context, String key, boolean val) {
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

            sp.edit().putBoolean(key, val).apply();
        }
    }

    /**
     * 保存Float类型数值
     *
     * @param context 上下文
     * @param key     保存的key名
     * @param val     保存的值
     */
    public static void saveFloat(Context context, String key, float val) {
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

            sp.edit().putFloat(key, val).apply();
        }
    }

    /**
     * 保存int类型数值
     *
     * @param context 上下文
     * @param key     保存的key名
     * @param val     保存的值
     */
    public static void saveInt(Context context, String key, int val) {
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

            sp.edit().putInt(key, val).apply();
        }
    }

    /**
     * 保存long类型数值
     *
     * @param context 上下文
     * @param key     保存的key名
     * @param val     保存的值
     */
    public static void saveLong(Context context, String key, long val) {
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

            sp.edit().putLong(key, val).apply();
        }
    }

    /**
     * 保存String类型数值
     *
     * @param context 上下文
     * @param key     保存的key名
     * @param val     保存的值
     */
    public static void saveString(Context context, String key, String val) {
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

            // A null val is treated by SharedPreferences as a removal, so a later getString
            // returns "".
            sp.edit().putString(key, val).apply();
        }
    }
}
