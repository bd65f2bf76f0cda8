package com.jalrodex.TQR.ridingcodelib.util;

import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;

/**
 * Hex forms: of text (sign bodies) and of numbers (code fields).
 */
public class DigestUtil {

    /** Upper-case hex of the text's UTF-8 bytes. */
    public static String digest(String text) {
        return Hex.toHexString(text.getBytes(StandardCharsets.UTF_8)).toUpperCase();
    }

    /** The value in the radix, zero-padded on the left to width digits. */
    public static String toRadixString(long value, int radix, int width) {
        StringBuilder text = new StringBuilder(Long.toString(value, radix));
        while (text.length() < width) {
            text.insert(0, '0');
        }
        return text.toString();
    }
}
