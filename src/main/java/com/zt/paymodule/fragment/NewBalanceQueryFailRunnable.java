package com.zt.paymodule.fragment;

import com.zt.paymodule.takebus.SelfGenCardTakeBusView;
import com.zt.publicmodule.core.util.ToastUtil;

class NewBalanceQueryFailRunnable implements Runnable {
    final NewBalanceQueryListener listener;

    NewBalanceQueryFailRunnable(NewBalanceQueryListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // A failure clears the loading indicator, shows a toast and leaves the view unchanged.
        ((SelfGenCardTakeBusView) this.listener.fragment.presenter).hideLoading();
        ToastUtil.show("查询余额失败");
    }
}
