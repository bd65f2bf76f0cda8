/*
 * Turns pull-to-refresh and load-more gestures on the purchase center list into page requests. It
 * sets pageIndex before calling loadData so that ActivityDetailCallback knows whether to replace
 * the items or append to them.
 */
package com.zt.paymodule.coupon.activity;

import android.support.annotation.NonNull;

class PurchaseCenterRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener{
    final PurchaseCenterActivity activity;

    PurchaseCenterRefreshListener(PurchaseCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
        activity.pageIndex = 1;
        activity.loadData();
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
        // Example: after page 1 has loaded, one load-more asks for page 2, and that reply is
        // appended.
        activity.pageIndex++;
        activity.loadData();
    }
}
