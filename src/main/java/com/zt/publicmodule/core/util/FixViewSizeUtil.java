/*
 * Converts four dp margins to pixels and writes them into the child's layout params.
 */
package com.zt.publicmodule.core.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives a child view of a layout the given margins (in dp).
 */
public class FixViewSizeUtil {

    public static void fixViewSize(ViewGroup parent, View child, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // Params without margins are left unchanged; at density 2, 10 dp gives 10*2+0.5 = 20.5,
        // cut to 20 px.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(DensityUtils.dip2px(parent.getContext(), left),
                    DensityUtils.dip2px(parent.getContext(), top), DensityUtils.dip2px(parent.getContext(), right),
                    DensityUtils.dip2px(parent.getContext(), bottom));
            // Setting the params again triggers a relayout.
            child.setLayoutParams(lp);
        }
    }
}
