/*
 * Two string checks: whether a value appears in an array, and whether a string is made only of
 * ASCII letters, digits and underscores.
 */
package com.zeus.core.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public final class StringUtils {

    /**
     * 判断字符串是否存在数组里的某个值
     *
     * @param array 指定字符串值
     * @param value 目标字符串值
     * @return 存在则返回true，否则返回false
     */
    public static boolean contain(String[] array, String value) {
        boolean result = false;

        // A null or empty array, or an empty value, gives false without scanning.
        if (array != null && array.length != 0 && !TextUtils.isEmpty(value)) {
            for (String item : array) {
                if (item.equals(value)) {
                    result = true;

                    break;
                }
            }
        }

        return result;
    }

    /**
     * 是否为普通的字符串
     *
     * @param content 输出字符串
     * @return 满足返回true，否则返回false
     */
    public static boolean isNormalStr(String content) {
        boolean result = false;

        if (!TextUtils.isEmpty(content)) {
            // matches() requires the whole string to fit the pattern. The * would accept zero
            // characters, but empty input is already rejected above.
            Pattern pattern = Pattern.compile("[A-Za-z0-9_]*");

            result = pattern.matcher(content).matches();
        }

        return result;
    }

}
