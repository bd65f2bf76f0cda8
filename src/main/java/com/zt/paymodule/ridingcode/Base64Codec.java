package com.zt.paymodule.ridingcode;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/** The riding code travels Base64; its bytes go into the QR code one char per byte. */
public class Base64Codec {

    public static byte[] toBytes(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String toText(byte[] bytes) throws UnsupportedEncodingException {
        return new String(bytes, "ISO-8859-1");
    }
}
