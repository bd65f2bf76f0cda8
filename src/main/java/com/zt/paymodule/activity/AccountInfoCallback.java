/*
 * Receives the account-code SDK's account-info result and moves it onto RechargeActivity's UI
 * thread. A failure only closes the waiting dialog, and a success hands the code and bean to
 * AccountInfoRunnable.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

/**
 * 充值界面获取到账户信息之后的回调接口
 */
class AccountInfoCallback implements OnAccountCodeListener{

    final RechargeActivity activity;

    AccountInfoCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String code, String msg) {
        activity.runOnUiThread(new AccountInfoDismissRunnable(this));
    }

    @Override
    public void onSuccess(String code, String msg, Object bean) {
        activity.runOnUiThread(new AccountInfoRunnable(this,code,bean));
    }
}
