/*
 * Handles a tap on a favorite row by passing that row's BusLineCollected and its icon view to the
 * adapter's listener through onClockClick, and does nothing while that listener is null.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.view.View;
import android.widget.ImageView;

import com.zt.publicmodule.core.model.BusLineCollected;

class FavoriteClickListener implements View.OnClickListener{
    final BusLineCollected collected;
    final ImageView collectIcon;
    final JalrodexBusFavoriteAdapter adapter;
    FavoriteClickListener(JalrodexBusFavoriteAdapter adapter, BusLineCollected collected, ImageView collectIcon) {
        this.adapter=adapter;
        this.collected=collected;
        this.collectIcon=collectIcon;
    }
    @Override
    public void onClick(View v) {
        if (adapter.listener != null){
            adapter.listener.onClockClick(collected,collectIcon);
        }
    }
}
