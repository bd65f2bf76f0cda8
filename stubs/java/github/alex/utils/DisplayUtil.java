// Stand-in for the DisplayUtil helper of the FloatIndicatorLayout library (github.alex.utils).
package github.alex.utils;

import android.content.Context;

public class DisplayUtil {

    /** dp to pixels on the context's screen. */
    public static float dp2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
