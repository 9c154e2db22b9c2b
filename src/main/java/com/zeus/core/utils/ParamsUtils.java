package com.zeus.core.utils;

import com.zeus.core.internal.env.EnvironmentHelper;
import com.zeus.core.internal.env.ExtraParams;

/**
 * Static accessors over the environment's extra params. When EnvironmentHelper has no ExtraParams,
 * every getter returns the type's default (false, 0 or null) instead of throwing.
 */
public final class ParamsUtils {
    public static boolean contains(String key) {
        ExtraParams mExtra = EnvironmentHelper.getExtraParams();

        return mExtra != null && mExtra.contains(key);
    }

    public static boolean getBoolean(String key) {
        ExtraParams mExtra = EnvironmentHelper.getExtraParams();

        return mExtra != null && mExtra.getBoolean(key);
    }

    public static byte getByte(String key) {
        byte var = 0;

        ExtraParams mExtra = EnvironmentHelper.getExtraParams();
        if (mExtra != null) {
            var = mExtra.getByte(key);
        }

        return var;
    }

    public static double getDouble(String key) {
        double var = 0;

        ExtraParams mExtra = EnvironmentHelper.getExtraParams();
        if (mExtra != null) {
            var = mExtra.getDouble(key);
        }

        return var;
    }

    public static float getFloat(String key) {
        float var = 0;

        ExtraParams mExtra = EnvironmentHelper.getExtraParams();
        if (mExtra != null) {
            var = mExtra.getFloat(key);
        }

        return var;
    }

    public static int getInt(String key) {
        int var = 0;

        ExtraParams mExtra = EnvironmentHelper.getExtraParams();
        if (mExtra != null) {
            var = mExtra.getInt(key);
        }

        return var;
    }

    public static long getLong(String key) {
        long var = 0L;

        ExtraParams mExtra = EnvironmentHelper.getExtraParams();
        if (mExtra != null) {
            var = mExtra.getLong(key);
        }

        return var;
    }

    public static short getShort(String key) {
        short var = 0;

        ExtraParams mExtra = EnvironmentHelper.getExtraParams();
        if (mExtra != null) {
            var = mExtra.getShort(key);
        }

        return var;
    }

    /**
     * Returns null, not "", when the params are absent. This differs from SPUtils.getString, so
     * callers need their own null check.
     */
    public static String getString(String key) {
        String var = null;

        ExtraParams mExtra = EnvironmentHelper.getExtraParams();
        if (mExtra != null) {
            var = mExtra.getString(key);
        }

        return var;
    }

}
