package com.belrifen.lib.util;

import java.nio.charset.StandardCharsets;

/**
 * Hex encoding of request data and signed fields (upper case), and fixed-width number text.
 */
public class DataEncoder {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String encode(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = HEX[(data[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[data[i] & 0x0F];
        }
        return new String(out);
    }

    public static String encodeString(String text) {
        return encode(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String encodeBytes(byte[] data) {
        return encode(data);
    }

    /** value in the given radix, upper case, left-padded with '0' to width. */
    public static String formatNumber(long value, int radix, int width) {
        StringBuilder text = new StringBuilder(Long.toString(value, radix).toUpperCase());
        while (text.length() < width) {
            text.insert(0, '0');
        }
        return text.toString();
    }
}
