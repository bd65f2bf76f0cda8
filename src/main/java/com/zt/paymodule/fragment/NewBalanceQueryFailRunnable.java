package com.zt.paymodule.fragment;

import com.zt.publicmodule.core.util.ToastUtil;

class NewBalanceQueryFailRunnable implements Runnable {
    final NewBalanceQueryListener listener;

    NewBalanceQueryFailRunnable(NewBalanceQueryListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // A failure shows a toast only and leaves the view unchanged.
        ToastUtil.show("查询余额失败");
    }
}
