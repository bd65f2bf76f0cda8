package com.zt.publicmodule.core.util;

import android.app.Activity;

/**
 * Screen helpers.
 */
public class ScreenUtil {

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
