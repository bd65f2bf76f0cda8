package com.zt.publicmodule.core.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp to px and the screen size, read once at start.
 */
public class DensityUtils {

    public static int screenWidth;
    public static int screenHeight;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Screens taller than 2:1 (height/width > 2) get the long layouts. */
    public static boolean isLongScreen() {
        return screenWidth > 0 && (float) screenHeight / screenWidth > 2.0f;
    }
}
