/*
 * Typed, read-only lookups of named values from the extra-parameters object that EnvironmentHelper
 * returns. Each method fetches that object again on every call, so this class holds no state of
 * its own. When the object is absent, a lookup returns false, zero or null instead of throwing.
 */
package com.zeus.core.utils;

import com.zeus.core.internal.env.EnvironmentHelper;
import com.zeus.core.internal.env.ExtraParams;

public final class ParamsUtils {
    /**
     * Returns false when no parameter set is available, so a missing set and a missing key look
     * the same to callers.
     */
    public static boolean contains(String key) {
        ExtraParams extraParams = EnvironmentHelper.getExtraParams();

        return extraParams != null && extraParams.contains(key);
    }

    public static boolean getBoolean(String key) {
        ExtraParams extraParams = EnvironmentHelper.getExtraParams();

        // The && short-circuits, so a missing parameter set gives false without calling
        // getBoolean.
        return extraParams != null && extraParams.getBoolean(key);
    }

    public static byte getByte(String key) {
        // Zero is used only when there is no parameter set. What comes back for an absent key is
        // decided by ExtraParams itself, and the other numeric getters below follow the same
        // pattern.
        byte value = 0;

        ExtraParams extraParams = EnvironmentHelper.getExtraParams();
        if (extraParams != null) {
            value = extraParams.getByte(key);
        }

        return value;
    }

    public static double getDouble(String key) {
        double value = 0;

        ExtraParams extraParams = EnvironmentHelper.getExtraParams();
        if (extraParams != null) {
            value = extraParams.getDouble(key);
        }

        return value;
    }

    public static float getFloat(String key) {
        float value = 0;

        ExtraParams extraParams = EnvironmentHelper.getExtraParams();
        if (extraParams != null) {
            value = extraParams.getFloat(key);
        }

        return value;
    }

    public static int getInt(String key) {
        int value = 0;

        ExtraParams extraParams = EnvironmentHelper.getExtraParams();
        if (extraParams != null) {
            value = extraParams.getInt(key);
        }

        return value;
    }

    public static long getLong(String key) {
        long value = 0L;

        ExtraParams extraParams = EnvironmentHelper.getExtraParams();
        if (extraParams != null) {
            value = extraParams.getLong(key);
        }

        return value;
    }

    public static short getShort(String key) {
        short value = 0;

        ExtraParams extraParams = EnvironmentHelper.getExtraParams();
        if (extraParams != null) {
            value = extraParams.getShort(key);
        }

        return value;
    }

    public static String getString(String key) {
        // Unlike the numeric getters, this one falls back to null, so callers must check the
        // result for null.
        String value = null;

        ExtraParams extraParams = EnvironmentHelper.getExtraParams();
        if (extraParams != null) {
            value = extraParams.getString(key);
        }

        return value;
    }

}
