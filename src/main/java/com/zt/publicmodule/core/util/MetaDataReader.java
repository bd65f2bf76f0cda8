/*
 * Reads one meta-data entry from this app's manifest and returns it as text.
 */
package com.zt.publicmodule.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads an application meta-data value from the manifest ("" if absent).
 */
public class MetaDataReader {

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // Number and boolean values come back through String.valueOf; a missing bundle or key,
            // like an unknown package, gives "".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
