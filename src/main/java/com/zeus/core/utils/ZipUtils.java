/*
 * In-memory GZIP compression and decompression of byte arrays.
 */
package com.zeus.core.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Zip工具
 */
public final class ZipUtils {

    /**
     * GZIP压缩
     *
     * @param bytes 需要压缩的内容
     * @return 压缩后的字节
     *
     * @throws IOException 输出异常
     */
    public static byte[] gzip(byte[] bytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;

        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(bytes);
        } finally {
            // Closing the GZIP stream writes its trailer, so out is read only after the close. If
            // the write throws, the exception propagates and nothing is returned.
            IoUtils.close(gzip);
        }

        return out.toByteArray();
    }

    /**
     * GZIP解压缩
     *
     * @param bytes 解压缩的内容
     * @return 解压缩之后的字节
     */
    public static byte[] unGzip(byte[] bytes) {
        byte[] result = null;

        // Null or empty input returns null, and so does any IOException, such as input that is not
        // GZIP data.
        if (bytes != null && bytes.length != 0) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ByteArrayInputStream in = new ByteArrayInputStream(bytes);

            try (GZIPInputStream gzip = new GZIPInputStream(in)) {
                byte[] buffer = new byte[256];
                int offset;

                // read returns -1 at end of stream. A return of 0 writes nothing, and the loop
                // continues.
                while ((offset = gzip.read(buffer)) >= 0) {
                    out.write(buffer, 0, offset);
                }

                result = out.toByteArray();
            } catch (IOException e) {
                // 解压失败时返回null
            }
        }

        return result;
    }

}
