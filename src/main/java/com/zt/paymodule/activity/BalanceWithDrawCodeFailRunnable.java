/*
 * Runs on the UI thread after the balance lookup fails; it only closes the activity's waiting
 * dialog.
 */
package com.zt.paymodule.activity;

/**
 * 余额提现 - 查询余额失败：只关闭等待框
 */
class BalanceWithDrawCodeFailRunnable implements Runnable {
    final WithdrawBalanceCallback listener;

    BalanceWithDrawCodeFailRunnable(WithdrawBalanceCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.waitingDialog.dismiss();
    }
}
