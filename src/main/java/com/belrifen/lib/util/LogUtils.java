/*
 * Writes debug-level messages to the Android log, either under the SDK's fixed tag or under a tag
 * the caller supplies.
 */
package com.belrifen.lib.util;

import android.content.Context;
import android.util.Log;

/**
 * Debug log of the SDK.
 */
public class LogUtils {

    private static final String TAG = "BelriFenSDK";

    public static void log(Context context, String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
