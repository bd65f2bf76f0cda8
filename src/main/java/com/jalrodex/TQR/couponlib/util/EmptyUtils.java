/*
 * Returns true for null or "" only; a string of spaces counts as not empty.
 */
package com.jalrodex.TQR.couponlib.util;

public class EmptyUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
