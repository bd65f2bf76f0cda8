package com.jalrodex.TQR.ridingcodelib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The riding-code SDK's stored values (keys, card info, times): strings and integers.
 */
public class PreferenceStore {

    private static final String NAME = "jalrodex_riding";

    public static void put(String key, Object value, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.commit();
    }

    /** The stored value, or def when none; def's type decides how it is read. */
    public static Object get(String key, Object def, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        if (def instanceof Integer) {
            return prefs.getInt(key, (Integer) def);
        }
        String value = prefs.getString(key, null);
        return value == null ? def : value;
    }
}
