/*
 * On a pull-to-refresh, stores the RefreshLayout in fragment.refreshLayout if none is set yet,
 * keeping any existing one. It then asks the fragment's presenter to reload.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.support.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class NearByRefreshListener implements OnRefreshListener {

    final JalrodexNearByNewFragment fragment;

    NearByRefreshListener(JalrodexNearByNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (fragment.refreshLayout == null) {
            fragment.refreshLayout = refreshLayout;
        }
        fragment.presenter.refresh();
    }
}
