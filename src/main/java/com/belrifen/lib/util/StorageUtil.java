package com.belrifen.lib.util;

import android.content.Context;

/**
 * String writes of the gateway side; the same store as LocalStorage, so the riding service reads them.
 */
public class StorageUtil {

    public static void save(String key, String value, Context context) {
        LocalStorage.put(key, value, context);
    }
}
