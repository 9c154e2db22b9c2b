package com.zeus.core.utils;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    private static final String TAG = IoUtils.class.getName();

    private IoUtils() {
    }

    /**
     * Closes quietly; null is allowed.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            LogUtils.w(TAG, "[close failed] " + e);
        }
    }
}
