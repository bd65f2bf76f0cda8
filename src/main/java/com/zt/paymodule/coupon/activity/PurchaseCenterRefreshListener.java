package com.zt.paymodule.coupon.activity;

import android.support.annotation.NonNull;

class PurchaseCenterRefreshListener implements com.scwang.smartrefresh.layout.b.e{
    final PurchaseCenterActivity activity;

    PurchaseCenterRefreshListener(PurchaseCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.i refreshlayout) {
        // Restarts from the first page.
        activity.pageIndex = 1;
        activity.loadData();
    }

    @Override
    public void b(@NonNull com.scwang.smartrefresh.layout.a.i refreshlayout) {
        // Advances one page before loading, so the callback appends.
        activity.pageIndex++;
        activity.loadData();
    }
}
