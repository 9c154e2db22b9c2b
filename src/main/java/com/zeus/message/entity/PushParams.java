/*
 * Wraps a string-to-string parameter map and reads its entries as typed values. Each numeric or
 * boolean getter fetches the raw text through getString, checks it with a NumberUtils predicate,
 * and parses it only if the check passes. A missing key, a null value or rejected text yields
 * false or zero instead.
 */
package com.zeus.message.entity;

import com.zeus.core.utils.NumberUtils;

import java.util.HashMap;
import java.util.Map;

public class PushParams {

    private Map<String, String> mParams;

    /**
     * Copies the entries into its own map, so later changes to the passed map are not seen; a null
     * map gives an empty instance.
     */
    public PushParams(Map<String, String> params) {
        mParams = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                mParams.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public boolean contains(String key) {
        return mParams.containsKey(key);
    }

    /**
     * An absent key returns false, the same as a stored false, so use contains to tell the two
     * apart; the numeric getters likewise return 0 for both.
     */
    public boolean getBoolean(String key) {
        String booleanStr = getString(key);
        if (booleanStr != null && NumberUtils.isBoolean(booleanStr)) {
            return Boolean.parseBoolean(booleanStr);
        }
        return false;
    }

    public byte getByte(String key) {
        String byteStr = getString(key);
        // The byte, short, int and long getters share the isNumber guard, while float and double
        // use isFloat.
        if (byteStr != null && NumberUtils.isNumber(byteStr)) {
            return Byte.parseByte(byteStr);
        }
        return (byte) 0;
    }

    public double getDouble(String key) {
        String doubleStr = getString(key);
        if (doubleStr != null && NumberUtils.isFloat(doubleStr)) {
            return Double.parseDouble(doubleStr);
        }
        return 0d;
    }

    public float getFloat(String key) {
        String floatStr = getString(key);
        if (floatStr != null && NumberUtils.isFloat(floatStr)) {
            return Float.parseFloat(floatStr);
        }
        return 0;
    }

    public int getInt(String key) {
        String intStr = getString(key);
        if (intStr != null && NumberUtils.isNumber(intStr)) {
            return Integer.parseInt(intStr);
        }
        return 0;
    }

    public long getLong(String key) {
        String longStr = getString(key);
        if (longStr != null && NumberUtils.isNumber(longStr)) {
            return Long.parseLong(longStr);
        }
        return 0L;
    }

    public short getShort(String key) {
        String shortStr = getString(key);
        if (shortStr != null && NumberUtils.isNumber(shortStr)) {
            return Short.parseShort(shortStr);
        }
        return (short) 0;
    }

    public String getString(String key) {
        // A key mapped to null and an absent key both return null here; contains distinguishes
        // them.
        if (mParams.containsKey(key)) {
            return mParams.get(key);
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Writes one key=value line per entry, in the HashMap's iteration order, which is
        // unspecified.
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append("\n");
        }
        return builder.toString();
    }
}
