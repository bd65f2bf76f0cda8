/*
 * Closes RechargeActivity's waiting dialog on the UI thread after the account-info request fails,
 * reaching the activity through the callback's field.
 */
package com.zt.paymodule.activity;

/**
 * 充值界面获取到账户信息之后当出现错误就隐藏掉进度条
 */
class AccountInfoDismissRunnable implements Runnable {

    final AccountInfoCallback activity;

    AccountInfoDismissRunnable(AccountInfoCallback activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.activity.waitingDialog.dismiss();
    }
}
