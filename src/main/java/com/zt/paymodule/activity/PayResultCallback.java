/*
 * Outcome of the repeat payment. Success shows a toast and closes the detail screen, which is
 * reached through the task's listener; failure does nothing here.
 */
package com.zt.paymodule.activity;

import com.zt.paymodule.model.PayInterface;
import com.zt.publicmodule.core.util.ToastUtil;

class PayResultCallback implements PayInterface {

    final AgainPaymentSuccessTask task;

    PayResultCallback(AgainPaymentSuccessTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess() {
        ToastUtil.show("支付成功");
        task.parent.activity.finish();
    }

    @Override
    public void onFailed() {

    }
}
