/*
 * Bridges BusFavoriteAdapter's reminder-click callback to FavoriteFragment. Each tap on a row's
 * reminder icon goes to toggleReminder, along with the tapped BusLineCollected and the icon's
 * ImageView, unchanged.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.widget.ImageView;

import com.fenvolin.bus.homemodule.adapter.BusFavoriteAdapter;
import com.zt.publicmodule.core.model.BusLineCollected;

class FavoriteFragmentIconListener implements BusFavoriteAdapter.OnRemindClickListener {

    final FavoriteFragment favoriteFragment;

    FavoriteFragmentIconListener(FavoriteFragment favoriteFragment) {
        this.favoriteFragment = favoriteFragment;
    }

    @Override
    public void onRemindClick(BusLineCollected busLine, ImageView imageView) {
        favoriteFragment.toggleReminder(busLine, imageView);
    }
}
