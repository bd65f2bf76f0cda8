/*
 * Shows the retry toast after a failed repeat bank payment, posted to the UI thread by
 * AgainCmbPayListener.
 */
package com.zt.paymodule.activity;

import com.zt.publicmodule.core.util.ToastUtil;

class CmbPayFailToastTask implements Runnable {

    final AgainCmbPayListener listener;

    CmbPayFailToastTask(AgainCmbPayListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ToastUtil.show("支付失败，请重试");
    }
}
