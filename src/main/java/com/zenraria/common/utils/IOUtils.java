/*
 * Copies whole streams to and from byte arrays. Both methods close the stream they are given, even
 * when the copy fails.
 */
package com.zenraria.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

    /**
     * Reads the stream to its end and closes it.
     */
    public static byte[] is2ByteArray(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB chunks; the full content ends up in a single array.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Writes all bytes, then flushes and closes the stream.
     */
    public static void byteArray2OS(byte[] bytes, OutputStream os) throws IOException {
        try {
            os.write(bytes);
            // flush comes before close so buffered bytes reach the sink. close still runs if write
            // throws.
            os.flush();
        } finally {
            os.close();
        }
    }
}
