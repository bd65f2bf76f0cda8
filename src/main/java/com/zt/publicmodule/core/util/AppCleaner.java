package com.zt.publicmodule.core.util;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Frees what screens leave behind when they close: the image memory cache.
 */
public class AppCleaner {

    public static void clean(Application application) {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
        }
    }
}
