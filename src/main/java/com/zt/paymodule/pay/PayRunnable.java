/*
 * Runs on the worker thread that PayRequester starts. PayTask.pay blocks until Alipay returns a
 * result string, which is posted with what = 1 to the requester's handler for PayHandler to parse.
 */
package com.zt.paymodule.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {

    final PayRequester requester;

    PayRunnable(PayRequester payrequester) {
        requester = payrequester;
    }

    @Override
    public void run() {
        PayTask paytask = new PayTask(requester.activity);
        String s = paytask.pay(requester.orderInfo, true);
        Message message = new Message();
        message.what = 1;
        message.obj = s;
        requester.handler.sendMessage(message);
    }
}
