/*
 * Sends TakeBusActivity.cardNumber, which AuthCodeRunnable fills with the auth code, to the
 * third-party auth request; ThirdAuthCallback saves the result.
 */
package com.zt.paymodule.activity;

import android.view.View;

import com.zt.paymodule.net.PayApi;

/**
 * 刷卡乘车 - 同步认证服务器的信息
 */
class ThirdAuthClickListener implements View.OnClickListener {

    final TakeBusActivity activity;

    ThirdAuthClickListener(TakeBusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PayApi.getInstance().requestThirdAuth(activity.cardNumber, new ThirdAuthCallback(this));
    }
}
