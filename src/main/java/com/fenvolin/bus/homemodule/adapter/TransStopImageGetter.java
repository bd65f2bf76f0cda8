/*
 * Supplies the trans_stop_orientation drawable for every image tag Html.fromHtml meets. The source
 * is ignored, and the drawable is loaded through the LinePlanAdapter's context.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.fenvolin.bus.homemodule.R;

class TransStopImageGetter implements Html.ImageGetter {
    final LinePlanAdapter adapter;

    TransStopImageGetter(LinePlanAdapter lscPlanAdapter) {
        adapter = lscPlanAdapter;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = adapter.context.getResources().getDrawable(R.drawable.trans_stop_orientation);
        // Bounds are set to the full intrinsic size, because a drawable with unset bounds has zero
        // size when drawn in text.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
