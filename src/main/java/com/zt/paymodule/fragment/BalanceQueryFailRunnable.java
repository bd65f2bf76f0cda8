/*
 * Runs on the UI thread after a failed balance query: it clears the fragment's loading indicator
 * and shows a fixed failure toast.
 */
package com.zt.paymodule.fragment;

import com.zt.publicmodule.core.util.ToastUtil;

class BalanceQueryFailRunnable implements Runnable {
    final AccountCodeUiListener listener;

    BalanceQueryFailRunnable(AccountCodeUiListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.hideLoading();
        ToastUtil.show("查询余额失败");
    }
}
