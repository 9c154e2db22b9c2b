/*
 * Checks ZipUtils in both directions: gzip output begins with the two-byte gzip header and unGzip
 * gives back the exact input bytes. It also checks that unGzip returns null, rather than throwing,
 * when given bytes that are not gzip.
 */
package com.zeus.core.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ZipUtilsTest {

    @Test
    public void gzipRoundTripsAndBadInputGivesNull() throws Exception {
        byte[] data = "{\"event\":\"level_up\",\"level\":12}{\"event\":\"level_up\",\"level\":13}"
                .getBytes(StandardCharsets.UTF_8);
        byte[] zipped = ZipUtils.gzip(data);
        // The gzip magic number, then the same bytes back.
        assertEquals(0x1f, zipped[0] & 0xff);
        assertEquals(0x8b, zipped[1] & 0xff);
        assertArrayEquals(data, ZipUtils.unGzip(zipped));
        // The plain JSON bytes lack the 0x1f 0x8b header, so decompression fails and unGzip
        // returns null.
        assertNull(ZipUtils.unGzip(data));
    }
}
