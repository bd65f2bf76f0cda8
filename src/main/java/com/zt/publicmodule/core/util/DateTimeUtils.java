package com.zt.publicmodule.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Current date and time as text, and time differences.
 */
public class DateTimeUtils {

    /** "yyyy-MM-dd" */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** "HH:mm:ss" */
    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Milliseconds from first to second. */
    public static long compareTime(Date first, Date second) {
        return second.getTime() - first.getTime();
    }

    /** Milliseconds since the epoch. */
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }
}
