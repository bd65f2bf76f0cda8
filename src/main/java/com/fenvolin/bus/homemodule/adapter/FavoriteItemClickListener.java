/*
 * Forwards a tap to the JalrodexFavoriteNewAdapter's listener through onClockClick, with the
 * collected line and ImageView captured when this handler was built.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.view.View;
import android.widget.ImageView;

import com.zt.publicmodule.core.model.BusLineCollected;

class FavoriteItemClickListener implements View.OnClickListener {
    final JalrodexFavoriteNewAdapter adapter;
    final BusLineCollected collected;
    final ImageView imageView;

    FavoriteItemClickListener(JalrodexFavoriteNewAdapter adapter, BusLineCollected collected, ImageView imageView) {

        this.adapter = adapter;
        this.collected = collected;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still receives the tap;
        // when it is null the tap is ignored.
        if (adapter.listener != null) {
            adapter.listener.onClockClick(collected, imageView);
        }
    }
}
