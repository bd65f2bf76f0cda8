/*
 * Entry point for an Alipay payment. pay stores the callback and order string, then starts a new
 * thread running PayRunnable. The result comes back through PayHandler on the thread that
 * constructed this object.
 */
package com.zt.paymodule.pay;

import android.app.Activity;
import android.os.Handler;

import com.zt.paymodule.model.PayInterface;

public class PayRequester {

    Handler handler;
    PayInterface callback;
    String orderInfo;
    Activity activity;

    public PayRequester(Activity activity) {
        handler = new PayHandler(this);
        this.activity = activity;
    }

    public void setCallback(PayInterface payinterface) {
        callback = payinterface;
    }

    public void setOrderInfo(String s) {
        orderInfo = s;
    }

    public void pay(String s, PayInterface payinterface) {
        setCallback(payinterface);
        setOrderInfo(s);
        PayRunnable payrunnable = new PayRunnable(this);
        (new Thread(payrunnable)).start();
    }
}
