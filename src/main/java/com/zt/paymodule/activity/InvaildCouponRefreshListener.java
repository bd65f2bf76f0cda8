/*
 * Drives paging for the coupon list. A pull to refresh resets pageNo to 1, which makes the result
 * callbacks replace the list. A load-more increments pageNo so the next page is appended.
 */
package com.zt.paymodule.activity;

import android.support.annotation.NonNull;

class InvaildCouponRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {

    final InvaildCouponListActivity activity;

    InvaildCouponRefreshListener(InvaildCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        activity.pageNo = 1;
        activity.loadData();
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        activity.pageNo++;
        activity.loadData();
    }
}
