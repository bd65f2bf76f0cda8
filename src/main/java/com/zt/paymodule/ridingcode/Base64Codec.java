package com.zt.paymodule.ridingcode;

import java.io.UnsupportedEncodingException;

/** The riding code's bytes go into the QR code one char per byte. */
public class Base64Codec {

    public static String toText(byte[] bytes) throws UnsupportedEncodingException {
        return new String(bytes, "ISO-8859-1");
    }
}
