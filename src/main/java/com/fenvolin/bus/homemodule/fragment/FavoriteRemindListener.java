/*
 * Passes a clock-icon click from the favourites adapter to the fragment's toggleRemind, handing
 * over both the collected line and the clicked ImageView.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.widget.ImageView;

import com.fenvolin.bus.homemodule.adapter.JalrodexFavoriteNewAdapter;
import com.zt.publicmodule.core.model.BusLineCollected;

class FavoriteRemindListener implements JalrodexFavoriteNewAdapter.OnClockClickListener {

    final JalrodexFavoriteNewFragment fragment;

    FavoriteRemindListener(JalrodexFavoriteNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClockClick(BusLineCollected item, ImageView icon) {
        fragment.toggleRemind(item, icon);
    }
}
