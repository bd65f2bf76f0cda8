package com.zt.publicmodule.core.util;

import android.content.Context;

import java.io.File;

/**
 * Storage paths.
 */
public class StorageUtil {

    /** The external cache directory, or the internal one when there is none. */
    public static String getCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }
}
