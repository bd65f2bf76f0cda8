package com.jalrodex.TQR.couponlib.util;

import java.nio.charset.StandardCharsets;

public class FieldFormatUtil {

    /** Hex text of the string's UTF-8 bytes, upper case: "u1" gives "7531". */
    public static String stringToHexString(String s) {
        StringBuilder sb = new StringBuilder();
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
