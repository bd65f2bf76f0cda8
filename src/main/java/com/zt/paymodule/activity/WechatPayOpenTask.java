/*
 * Opens JalrodexWebActivity with the payment page URL returned by the repeat H5 payment request.
 */
package com.zt.paymodule.activity;

import android.content.Intent;

class WechatPayOpenTask implements Runnable {

    final AgainWechatPayListener listener;
    final Object url;

    WechatPayOpenTask(AgainWechatPayListener listener, Object result) {
        this.listener = listener;
        this.url = result;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.listener.activity, JalrodexWebActivity.class);
        // The result must be a String, since any other type throws ClassCastException, while null
        // is passed on as a null extra.
        intent.putExtra("wechat_pay_h5_url", (String) this.url);
        intent.putExtra("title", "微信支付");
        this.listener.activity.startActivity(intent);
    }
}
