/*
 * Runs on the UI thread and pays the order id from the repeat-payment result; PayResultCallback
 * closes the detail screen on success.
 */
package com.zt.paymodule.activity;

import com.zt.paymodule.pay.PayRequester;

class AgainPaymentSuccessTask implements Runnable {

    final AgainPaymentListener parent;
    final Object data;

    AgainPaymentSuccessTask(AgainPaymentListener parent, Object data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void run() {
        final String orderId = (String) data;
        new PayRequester(parent.activity).pay(orderId, new PayResultCallback(this));
    }
}
