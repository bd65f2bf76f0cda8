package com.belrifen.lib.softencryption;

/**
 * Wraps values the SDK keeps hidden. Hidden strings are not decoded here: both directions hand the
 * value back as it is.
 */
public class BelriFenEncryptor {

    public String decryptDate(String data) {
        return data;
    }

    public String encryptDate(String data) {
        return data;
    }
}
