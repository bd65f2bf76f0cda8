package com.zt.publicmodule.core.util;

import android.text.TextUtils;

/**
 * Text checks.
 */
public class LineIdUtils {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s) || s.trim().isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /** A line id of a running direction: not empty and not "0". */
    public static boolean isNormalId(String id) {
        return isNotEmpty(id) && !"0".equals(id.trim());
    }

    /** An id that names no running direction. */
    public static boolean isSpecialId(String id) {
        return !isNormalId(id);
    }
}
