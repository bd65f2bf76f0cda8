package com.jalrodex.TQR.ridingcodelib.util;

import android.util.Log;

/**
 * Debug log of the riding-code SDK.
 */
public class LogUtils {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
