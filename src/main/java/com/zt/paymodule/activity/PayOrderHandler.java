/*
 * Handler that holds its PayOrderActivity and adds no message handling beyond the base Handler.
 */
package com.zt.paymodule.activity;

import android.os.Handler;
import android.os.Message;

class PayOrderHandler extends Handler {

    final PayOrderActivity activity;

    PayOrderHandler(PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
