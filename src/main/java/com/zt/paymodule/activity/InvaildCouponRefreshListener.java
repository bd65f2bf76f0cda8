package com.zt.paymodule.activity;

import android.support.annotation.NonNull;

class CouponListRefreshListener implements com.scwang.smartrefresh.layout.b.e {

    final InvaildCouponListActivity activity;

    CouponListRefreshListener(InvaildCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.i refreshLayout) {
        // Refresh restarts at page 1. CouponListCallback clears the list only when pageNo is 1.
        activity.pageNo = 1;
        activity.loadData();
    }

    @Override
    public void b(@NonNull com.scwang.smartrefresh.layout.a.i refreshLayout) {
        // pageNo is advanced before loading, so the callback sees the new page.
        activity.pageNo++;
        activity.loadData();
    }
}
