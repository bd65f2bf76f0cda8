/*
 * Writes to and clears one private preferences file that both methods share. apply() changes the
 * values in memory at once and writes them to disk in the background.
 */
package com.jalrodex.TQR.accountcodelib.util;

import android.content.Context;

/**
 * The account SDK's stored values.
 */
public class PrefUtil {

    private static final String NAME = "jalrodex_account";

    public static void clear(Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static void putString(String key, String value, Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
