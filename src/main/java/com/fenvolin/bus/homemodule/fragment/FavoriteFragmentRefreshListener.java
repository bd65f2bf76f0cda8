/*
 * Connects XListView's pull gestures to FavoriteFragment. A pull-to-refresh asks the fragment's
 * presenter to refresh. Load-more does nothing, so the favorites list is never paged.
 */
package com.fenvolin.bus.homemodule.fragment;

import com.zt.publicmodule.core.widget.XListView;

class FavoriteFragmentRefreshListener implements XListView.IXListViewListener {

    final FavoriteFragment favoriteFragment;

    FavoriteFragmentRefreshListener(FavoriteFragment favoriteFragment) {
        this.favoriteFragment = favoriteFragment;
    }

    @Override
    public void onRefresh() {
        favoriteFragment.presenter.refresh();
    }

    @Override
    public void onLoadMore() {

    }
}
