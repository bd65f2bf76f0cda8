/*
 * Refresh and load-more listener for the coupon list. Refresh restarts at page 1 and load-more
 * moves to the next page. Both go through loadCoupons, whose callback clears the list only for
 * page 1.
 */
package com.zt.paymodule.activity;

import android.support.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

class CommericalCouponRefreshListener implements OnRefreshLoadMoreListener {
    final CommericalCouponListActivity activity;

    CommericalCouponRefreshListener(CommericalCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        this.activity.page = 1;
        this.activity.loadCoupons();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        this.activity.page++;
        this.activity.loadCoupons();
    }
}
