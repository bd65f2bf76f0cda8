/*
 * Posted by PayResultListener.onFail to the UI thread to show the payment failure toast.
 */
package com.zt.paymodule.activity;

import com.zt.publicmodule.core.util.ToastUtil;

class PayFailToastTask implements Runnable {

    final PayResultListener wrapper;

    PayFailToastTask(PayResultListener listener) {
        wrapper = listener;
    }

    @Override
    public void run() {
        ToastUtil.show("支付失败");
    }
}
