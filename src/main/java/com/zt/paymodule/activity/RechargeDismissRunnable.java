/*
 * Closes RechargeActivity's waiting dialog on the UI thread after RechargePayCallback reports a
 * failed recharge request.
 */
package com.zt.paymodule.activity;

/**
 * 充值页面充值后，当出现错误时候的回调函数
 */
class RechargeDismissRunnable implements Runnable {

    final RechargePayCallback activity;

    RechargeDismissRunnable(RechargePayCallback activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.activity.waitingDialog.dismiss();
    }
}
