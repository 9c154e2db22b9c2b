/*
 * Copies the given string map into its own HashMap and converts a value only when it is asked for,
 * using the standard parse methods.
 */
package com.zeus.core.internal.env;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道额外参数: a typed key/value bag read from the settings file. A missing or unparsable value
 * gives the type's default.
 */
public class ExtraParams {

    /**
     * This is a separate copy, so later changes to the caller's map do not show here.
     */
    private final Map<String, String> params = new HashMap<>();

    public ExtraParams(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
    }

    public boolean contains(String key) {
        return params.containsKey(key);
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public String getString(String key) {
        return getParam(key);
    }

    public boolean getBoolean(String key) {
        // Only "true" in any letter case gives true; a missing key, "1" or "yes" all give false.
        return Boolean.parseBoolean(params.get(key));
    }

    public byte getByte(String key) {
        try {
            // A missing key throws NumberFormatException here, and so does an out-of-range value
            // such as "200" for a byte; both give 0.
            return Byte.parseByte(params.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public short getShort(String key) {
        try {
            return Short.parseShort(params.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getInt(String key) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (NumberFormatException e) {
            // For example, "3.5" or " 7" gives 0, because parseInt accepts neither a fraction nor
            // spaces.
            return 0;
        }
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(params.get(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public float getFloat(String key) {
        try {
            return Float.parseFloat(params.get(key));
        } catch (NumberFormatException | NullPointerException e) {
            return 0f;
        }
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(params.get(key));
        } catch (NumberFormatException | NullPointerException e) {
            return 0d;
        }
    }
}
