/*
 * Stream helpers: a close that logs instead of throwing, and reading a whole stream into UTF-8
 * text.
 */
package com.zeus.core.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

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
            // A close failure is only logged, so callers can close in a finally block without a
            // nested try.
            LogUtils.w(TAG, "[close failed] " + e);
        }
    }

    /**
     * The rest of the stream as UTF-8 text; the caller closes the stream.
     */
    public static String readUtf8(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // read returns -1 at the end of the stream; all bytes are gathered first and decoded once
        // at the end, so a multi-byte character split across two reads stays whole.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
