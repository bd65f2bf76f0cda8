/*
 * Gives Html text rendering the same trans_stop_orientation drawable for every image tag in
 * line-plan text, whatever the tag's source.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.fenvolin.bus.homemodule.R;

class LinePlanImageGetter implements Html.ImageGetter {
    final JalrodexLinePlanAdapter adapter;

    LinePlanImageGetter(JalrodexLinePlanAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = adapter.activity.getResources().getDrawable(R.drawable.trans_stop_orientation);
        // Html draws nothing for a drawable without bounds, so the intrinsic size is used to draw
        // it at its natural dimensions.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
