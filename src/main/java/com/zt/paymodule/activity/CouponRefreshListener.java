package com.zt.paymodule.activity;

import android.support.annotation.NonNull;

/**
 * Drives coupon paging: CouponCallback reads pageIndex to decide between replacing the list and
 * appending to it.
 */
class CouponRefreshListener implements com.scwang.smartrefresh.layout.b.e {

    final TakeBusCouponListActivity activity;

    CouponRefreshListener(TakeBusCouponListActivity couponListActivity) {
        activity = couponListActivity;
    }

    // pull to refresh: reload from the first page
    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.i refreshLayout) {
        activity.pageIndex = 1;
        activity.loadCoupons();
    }

    // load more: fetch the next page
    @Override
    public void b(@NonNull com.scwang.smartrefresh.layout.a.i refreshLayout) {
        activity.pageIndex++;
        activity.loadCoupons();
    }
}
