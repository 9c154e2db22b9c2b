package com.zeus.core.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 字符转换工具类
 *
 */
public final class NumberUtils {

    /**
     * Accepts ASCII digits with at most one dot, e.g. "12", "1.5", ".5", "3.", but not a lone dot.
     * Signs and exponents are rejected.
     */
    public static boolean isFloat(String origin) {
        if (!TextUtils.isEmpty(origin)) {
            Pattern pattern = Pattern.compile("(?=.*[0-9])[0-9]*(\\.?)[0-9]*");
            return pattern.matcher(origin).matches();
        }
        return false;
    }

    /**
     * Only unsigned ASCII digits. Leading zeros such as "007" match.
     */
    public static boolean isNumber(String origin) {
        if (!TextUtils.isEmpty(origin)) {
            Pattern pattern = Pattern.compile("[0-9]+");
            return pattern.matcher(origin).matches();
        }
        return false;
    }

    /**
     * Case-sensitive, so "True" returns false.
     */
    public static boolean isBoolean(String origin) {
        if (!TextUtils.isEmpty(origin)) {
            return "true".equals(origin) || "false".equals(origin);
        }
        return false;
    }
}
