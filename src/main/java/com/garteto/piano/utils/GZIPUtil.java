/*
 * Gzip-compresses strings and turns them back. compress and unCompress form a pair, with the
 * compressed bytes carried inside a String. compressToByte returns the raw compressed bytes of the
 * UTF-8 text.
 */
package com.garteto.piano.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZIPUtil {
    public static String compress(String primStr) throws IOException {
        // Null and empty input come back unchanged and are not compressed.
        if (primStr == null || primStr.length() <= 0) {
            return primStr;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(primStr.getBytes());
        gzip.close();
        // ISO-8859-1 maps each byte 0–255 to exactly one char, so unCompress can rebuild the same
        // bytes by encoding with that charset.
        return out.toString("ISO-8859-1");
    }

    public static byte[] compressToByte(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes("UTF-8"));
            gzip.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If a write fails, the stack trace is printed and whatever bytes the stream holds so far
        // are returned.
        return out.toByteArray();
    }

    public static String unCompress(String primStr) throws IOException {
        if (primStr == null || primStr.length() <= 0) {
            return primStr;

        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        ByteArrayInputStream in = new ByteArrayInputStream(primStr
                .getBytes("ISO-8859-1"));
        GZIPInputStream gunzip = new GZIPInputStream(in);
        byte[] buffer = new byte[256];
        int n;
        // read returns -1 at end of stream, and each pass copies up to 256 decompressed bytes.
        while ((n = gunzip.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        gunzip.close();


        // Decodes with the platform default charset, the same default that compress used in
        // getBytes.
        return out.toString();
    }
}
