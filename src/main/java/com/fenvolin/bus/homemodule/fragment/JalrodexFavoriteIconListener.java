/*
 * Relays the clock-icon tap from JalrodexBusFavoriteAdapter to
 * JalrodexFavoriteFragment.toggleRemind. It hands over the tapped favorite line and the icon's
 * ImageView without inspecting either.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.widget.ImageView;

import com.fenvolin.bus.homemodule.adapter.JalrodexBusFavoriteAdapter;
import com.zt.publicmodule.core.model.BusLineCollected;

class JalrodexFavoriteIconListener implements JalrodexBusFavoriteAdapter.OnClockClickListener {

    final JalrodexFavoriteFragment jalrodexFavoriteFragment;

    JalrodexFavoriteIconListener(JalrodexFavoriteFragment jalrodexFavoriteFragment) {
        this.jalrodexFavoriteFragment = jalrodexFavoriteFragment;
    }

    @Override
    public void onClockClick(BusLineCollected busLine, ImageView imageView) {
        // No checks are made here; any decision about the reminder is the fragment's.
        jalrodexFavoriteFragment.toggleRemind(busLine, imageView);
    }

}
