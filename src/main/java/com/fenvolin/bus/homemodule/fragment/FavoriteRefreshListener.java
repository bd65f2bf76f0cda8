/*
 * Handles a pull-to-refresh gesture for JalrodexFavoriteNewFragment by recording the refresh
 * layout on the fragment and then asking the fragment's presenter to reload.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.support.annotation.NonNull;

class FavoriteRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {


    final JalrodexFavoriteNewFragment favoriteFragment;

    FavoriteRefreshListener(JalrodexFavoriteNewFragment favoriteFragment) {
        this.favoriteFragment = favoriteFragment;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Only the first layout seen is stored; later refreshes leave the field as it is.
        if (favoriteFragment.refreshLayout == null) {
            favoriteFragment.refreshLayout = refreshLayout;
        }
        favoriteFragment.presenter.refresh();
    }
}
