package com.jalrodex.TQR.accountcodelib.util;

import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;

/**
 * Hex form of text: the form the gateway envelope and the sign bodies carry.
 */
public class DigestUtil {

    /** Upper-case hex of the text's UTF-8 bytes. */
    public static String digest(String text) {
        return Hex.toHexString(text.getBytes(StandardCharsets.UTF_8)).toUpperCase();
    }
}
