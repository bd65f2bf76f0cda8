/*
 * Writes debug-level log lines; a null message prints as "null".
 */
package com.zt.publicmodule.core.util;

import android.util.Log;

/**
 * Debug log.
 */
public class TraceLogUtil {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
