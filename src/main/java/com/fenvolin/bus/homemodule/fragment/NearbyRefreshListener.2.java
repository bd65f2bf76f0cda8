package com.fenvolin.bus.homemodule.fragment;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.b.d;

class NearbyRefreshListener implements d {

    final JalrodexNearbyFragment fragment;

    NearbyRefreshListener(JalrodexNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@NonNull i refreshlayout) {
        // Only the first layout passed in is stored on the fragment. Every call, first or later,
        // asks the presenter to refresh.
        if (fragment.refreshLayout == null) {
            fragment.refreshLayout = refreshlayout;
        }
        fragment.presenter.refresh();
    }
}
