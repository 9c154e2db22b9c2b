/*
 * Classifies strings as non-negative integer, decimal or boolean text. Each check first rejects
 * null or empty input through TextUtils.isEmpty, so none of them throws on null.
 */
package com.zeus.config.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类名: ValueTypeUtils.java<br>
 * 描述: 字符串操作工具类<br>
 */
public final class ValueTypeUtils {

    /**
     * 判断字符串是否为整数，必须是大于或等于0的整数
     *
     * @return true为整数数字，false不是
     */
    public static boolean isInteger(String str) {
        if (!TextUtils.isEmpty(str)) {
            String regex = "[0-9]+";
            // matches() needs the whole string to be digits: "007" passes, while "-1", "+1" and "
            // 1" fail; the pattern is compiled on every call.
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(str);
            return matcher.matches();
        }
        return false;
    }

    /**
     * 判断字符串是否为小数
     */
    public static boolean isDecimal(String str){
        if (!TextUtils.isEmpty(str)) {
            // Both digit runs and the dot are optional, so "3.14", ".5", "7." and "42" all match;
            // no sign or exponent is accepted.
            String regex = "[0-9]*(\\.?)[0-9]*";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(str);
            return matcher.matches();
        }
        return false;
    }

    /**
     *  判断字符串是否为布尔值
     */
    public static boolean isBoolean(String str) {
        if (!TextUtils.isEmpty(str)) {
            // Case-insensitive, so "TRUE" and "False" pass, but surrounding spaces do not.
            return "true".equalsIgnoreCase(str) || "false".equalsIgnoreCase(str);
        }
        return false;
    }

}
