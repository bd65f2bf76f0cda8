/*
 * Pull-to-refresh on the nearby XListView reloads nearby data with loadNearby(1). Load-more is a
 * no-op, so the list is not paged from here.
 */
package com.fenvolin.bus.homemodule.fragment;

import com.zt.publicmodule.core.widget.XListView;

class NewBusNearbyRefreshListener implements XListView.IXListViewListener {

    final NewBusNearbyFragment newBusNearbyFragment;

    NewBusNearbyRefreshListener(NewBusNearbyFragment newBusNearbyFragment) {
        this.newBusNearbyFragment = newBusNearbyFragment;
    }

    @Override
    public void onRefresh() {
        newBusNearbyFragment.loader.loadNearby(1);
    }

    @Override
    public void onLoadMore() {
    }
}
