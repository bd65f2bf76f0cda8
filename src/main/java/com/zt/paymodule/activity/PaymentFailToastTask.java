/*
 * Shows the payment-failed retry toast from the UI thread after AgainPaymentListener reports a
 * failure.
 */
package com.zt.paymodule.activity;

import com.zt.publicmodule.core.util.ToastUtil;

class PaymentFailToastTask implements Runnable {

    final AgainPaymentListener parent;

    PaymentFailToastTask(AgainPaymentListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {

        ToastUtil.show("支付失败，请重试");
    }
}
