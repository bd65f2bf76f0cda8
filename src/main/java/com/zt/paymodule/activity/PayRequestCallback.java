/*
 * Forwards a successful payment from PayInterface to RechargeActivity.
 */
package com.zt.paymodule.activity;

import com.zt.paymodule.model.PayInterface;

/**
 * 充值页面充值成功之后的回调
 */
class PayRequestCallback implements PayInterface {

    final RechargeActivity activity;

    PayRequestCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    /**
     * Failure does nothing; only success reaches the activity.
     */
    @Override
    public void onFailed() {

    }

    @Override
    public void onSuccess() {
        // Called directly, without runOnUiThread, so it runs on whichever thread calls onSuccess.
        activity.onPaySuccess();
    }
}
