package com.zt.publicmodule.core.util;

/**
 * Id helpers.
 */
public class StringUtils {

    /** Trims an id; null becomes "". */
    public static String formatId(String id) {
        return id == null ? "" : id.trim();
    }
}
