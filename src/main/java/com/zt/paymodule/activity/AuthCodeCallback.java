/*
 * On a successful sign request, starts a new thread that runs AuthCodeRunnable with the returned
 * string, which keeps the Alipay inside-service call off the UI thread. Failures are ignored.
 */
package com.zt.paymodule.activity;

import com.zt.publicmodule.core.net.ResponseCallback;

/**
 * 刷卡乘车 - 获取授权码成功之后需要做的事情
 */
class AuthCodeCallback extends ResponseCallback<String> {

    final TakeBusAuthClickListener activity;

    AuthCodeCallback(TakeBusAuthClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        new Thread(new AuthCodeRunnable(this,s)).start();
    }

    @Override
    public void onFailure(Throwable t, String errMsg) {
    }
}
