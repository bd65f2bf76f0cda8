package com.fenvolin.bus.homemodule.fragment;

import android.support.annotation.NonNull;

class FavoriteRefreshListener implements com.scwang.smartrefresh.layout.b.d {


    final JalrodexFavoriteNewFragment favoriteFragment;

    FavoriteRefreshListener(JalrodexFavoriteNewFragment favoriteFragment) {
        this.favoriteFragment = favoriteFragment;
    }

    /**
     * Keeps the first refresh layout it receives so the fragment can reach it later. Each pull
     * reloads favourites.
     */
    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.i refreshLayout) {
        if (favoriteFragment.refreshLayout == null) {
            favoriteFragment.refreshLayout = refreshLayout;
        }
        favoriteFragment.presenter.refresh();
    }
}
