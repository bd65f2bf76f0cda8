/*
 * Forwards a click on a list row to FavoriteFragment.openLine with the row position lowered by
 * one.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.view.View;
import android.widget.AdapterView;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    final FavoriteFragment favoriteFragment;

    FavoriteItemClickListener(FavoriteFragment favoriteFragment) {
        this.favoriteFragment = favoriteFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The index is shifted down by one, so a click at position 3 opens line index 2.
        favoriteFragment.openLine(position - 1);
    }
}
