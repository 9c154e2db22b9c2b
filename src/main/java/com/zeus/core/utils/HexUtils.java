/*
 * Converts between byte arrays and uppercase hexadecimal text, two characters per byte.
 */
package com.zeus.core.utils;

import java.util.Locale;

/**
 * 16进制工具类
 *
 */
public final class HexUtils {

    /**
     * 把字节数组转换成16进制字符串
     *
     * @param bytes byte数组
     * @return String的字符串
     */
    public static String byte2hex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        String digits;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF treats the byte as unsigned, so -1 gives "ff" rather than a
            // sign-extended value. A single digit gets a leading 0, e.g. 10 gives "0a".
            digits = Integer.toHexString(bytes[i] & 0xFF);
            if (digits.length() == 1) {
                stringBuilder.append("0").append(digits);
            } else {
                stringBuilder.append(digits);
            }
        }
        // For example, {10, -1} gives "0AFF".
        return stringBuilder.toString().toUpperCase(Locale.ROOT);
    }

    /**
     * 把16进制字符串转换成字节数组
     *
     * @param hex 16进制字符串
     * @return byte数组
     */
    public static byte[] hex2byte(String hex) {
        if (hex == null) {
            return null;
        }
        int len = hex.length();
        // An odd length cannot be split into digit pairs, so it returns null.
        if ((len & 1) == 1) { // 判断是不是奇数
            return null;
        }
        byte[] result = new byte[len >> 1];

        int i = 0;
        int lim = result.length;
        while (i != lim) {
            int hi = i << 1;
            // Byte i parses the characters at 2i and 2i+1, so "0AFF" gives {10, -1}. Non-hex
            // characters make Integer.parseInt throw NumberFormatException.
            result[i] = (byte) Integer.parseInt(hex.substring(hi, hi + 2), 16);
            ++i;
        }
        return result;
    }
}
