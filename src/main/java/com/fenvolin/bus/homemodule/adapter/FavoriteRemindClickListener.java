/*
 * Handles a tap on the clock icon of a BusFavoriteAdapter row by passing that row's collected line
 * and clock view to the adapter's OnRemindClickListener.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.view.View;

import com.zt.publicmodule.core.model.BusLineCollected;

class FavoriteRemindClickListener implements View.OnClickListener {
    final BusFavoriteAdapter.ViewHolder viewHolder;
    final BusLineCollected collected;

    FavoriteRemindClickListener(BusFavoriteAdapter.ViewHolder viewHolder, BusLineCollected collected) {
        this.viewHolder = viewHolder;
        this.collected = collected;
    }

    @Override
    public void onClick(View v) {
        // The listener is looked up through the holder's adapter on each click; when it is null
        // nothing happens.
        if (viewHolder.adapter.listener != null) {
            viewHolder.adapter.listener.onRemindClick(collected, viewHolder.clockImage);
        }
    }
}
