/*
 * Encodes bytes as one line of Base64 text with no line breaks; null input gives null.
 */
package com.zeus.core.utils;

import android.util.Base64;

public final class Base64Utils {

    private Base64Utils() {
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
