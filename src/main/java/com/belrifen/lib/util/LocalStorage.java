/*
 * Stores and reads typed values in one private preferences file opened through the application
 * context. put picks the editor method from the value's runtime type and commits synchronously.
 * get reads the raw map, so the caller receives whatever type was stored, or the default when the
 * key is absent.
 */
package com.belrifen.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's local store (keys, issuer info, code user data), kept in one preferences file.
 */
public class LocalStorage {

    static final String NAME = "belrifen_sdk";

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value, Context context) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its string form; a null value passed to putString
            // removes the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // commit writes synchronously, so a get right after put already sees the value.
        editor.commit();
    }

    public static Object get(String key, Object defaultValue, Context context) {
        Object value = prefs(context).getAll().get(key);
        return value == null ? defaultValue : value;
    }
}
