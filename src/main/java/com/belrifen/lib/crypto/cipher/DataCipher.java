package com.belrifen.lib.crypto.cipher;

import org.bouncycastle.util.encoders.Hex;

/**
 * Gateway envelope cipher: SM4 under a 128-bit hex key over hex-encoded data, result in upper-case hex.
 */
public class DataCipher {

    public static String encrypt(String key, String data) {
        try {
            return Hex.toHexString(Sm4.encrypt(Hex.decode(key), Hex.decode(data))).toUpperCase();
        } catch (Exception e) {
            return null;
        }
    }
}
