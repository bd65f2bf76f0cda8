/*
 * Account-code SDK listener for RechargeActivity's payment-way request. A success posts the code
 * and bean to PayWayUpdateRunnable on the UI thread; a failure does nothing, leaving the current
 * list and adapter as they are.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

/**
 * 充值页面获取支付方式的响应回调接口
 */
class PayWayCallback implements OnAccountCodeListener {

    final RechargeActivity activity;

    PayWayCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String code, String msg) {

    }

    @Override
    public void onSuccess(String code, String msg, Object bean) {
        activity.runOnUiThread(new PayWayUpdateRunnable(this,code,bean));
    }
}
