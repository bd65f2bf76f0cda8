/*
 * Account-code SDK listener for BalanceActivity's balance query. Both outcomes are posted to the
 * UI thread: a failure to DismissDialogTask, and a success, with its code and bean, to
 * BalanceTextUpdater.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

/**
 * 查看余额 - 账户信息的回调
 */
class BalanceQueryCallback implements OnAccountCodeListener{

    final BalanceActivity activity;

    BalanceQueryCallback(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String code, String msg) {
        activity.runOnUiThread(new DismissDialogTask(this));
    }

    @Override
    public void onSuccess(String code, String msg, Object bean) {
        activity.runOnUiThread(new BalanceTextUpdater(this,code,bean));
    }
}
