/*
 * Account-code SDK listener for a recharge order, posting to RechargeActivity's UI thread. A
 * failure posts RechargeDismissRunnable; a success posts RechargePayResultRunnable with the code
 * and bean, dropping the message.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

/**
 * 获取充值之后，就会有充值结果之后的回调
 */
class RechargePayCallback implements OnAccountCodeListener {

    final RechargeActivity activity;

    RechargePayCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String code, String msg) {
        activity.runOnUiThread(new RechargeDismissRunnable(this));
    }

    @Override
    public void onSuccess(String code, String msg, Object bean) {

        activity.runOnUiThread(new RechargePayResultRunnable(this,code,bean));

    }
}
