/*
 * Supplies the trans_stop_orientation drawable for every image tag in HTML given to Html.fromHtml,
 * whatever its source. The drawable is loaded through the TransPagerAdapter's context.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.fenvolin.bus.homemodule.R;

class TransPagerStopImageGetter implements Html.ImageGetter {
    final TransPagerAdapter adapter;

    TransPagerStopImageGetter(TransPagerAdapter transPagerAdapter) {
        adapter = transPagerAdapter;
    }

    @Override
    public Drawable getDrawable(String source) {
        // The height uses integer division, so an image of intrinsic size 40x31 gets bounds of
        // 40x15.
        Drawable drawable = adapter.context.getResources()
                .getDrawable(R.drawable.trans_stop_orientation);
        // Draw at half the intrinsic height
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight() / 2);
        return drawable;
    }
}
