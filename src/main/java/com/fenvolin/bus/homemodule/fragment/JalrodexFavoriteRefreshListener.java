/*
 * Feeds SmartRefreshLayout pull-to-refresh events to JalrodexFavoriteFragment, reloading the
 * favorites through its presenter on every pull.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.support.annotation.NonNull;

class JalrodexFavoriteRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    final JalrodexFavoriteFragment jalrodexFavoriteFragment;

    JalrodexFavoriteRefreshListener(JalrodexFavoriteFragment jalrodexFavoriteFragment) {
        this.jalrodexFavoriteFragment = jalrodexFavoriteFragment;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        // The layout is stored only when the fragment has none yet, so the first layout seen is
        // kept.
        if (jalrodexFavoriteFragment.refreshLayout == null) {
            jalrodexFavoriteFragment.refreshLayout = layout;
        }
        jalrodexFavoriteFragment.presenter.loadFavorites();
    }
}
