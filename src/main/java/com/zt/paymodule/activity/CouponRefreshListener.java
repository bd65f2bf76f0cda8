/*
 * Drives paging for TakeBusCouponListActivity through its shared pageIndex, which CouponCallback
 * reads to decide whether to clear the list. After two load-more pulls pageIndex is 3; a refresh
 * sets it back to 1, so the next response replaces the rows.
 */
package com.zt.paymodule.activity;

import android.support.annotation.NonNull;

class CouponRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {

    final TakeBusCouponListActivity activity;

    CouponRefreshListener(TakeBusCouponListActivity couponListActivity) {
        activity = couponListActivity;
    }

    // pull to refresh: reload from the first page
    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        activity.pageIndex = 1;
        activity.loadCoupons();
    }

    // load more: fetch the next page
    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        activity.pageIndex++;
        activity.loadCoupons();
    }
}
