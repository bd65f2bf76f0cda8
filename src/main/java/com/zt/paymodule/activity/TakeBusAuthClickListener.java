/*
 * Starts the card-ride authorization: each click requests an Alipay sign from PayApi, and
 * AuthCodeCallback receives the reply.
 */
package com.zt.paymodule.activity;

import android.view.View;

import com.zt.paymodule.net.PayApi;

/**
 * 刷卡乘车 - 获取认证码的监听
 */
class TakeBusAuthClickListener implements View.OnClickListener{

    final TakeBusActivity activity;

    TakeBusAuthClickListener(TakeBusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PayApi.getInstance().requestAliPaySign(new AuthCodeCallback(this));
    }
}
