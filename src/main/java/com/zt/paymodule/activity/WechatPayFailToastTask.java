/*
 * Shows the retry toast on the UI thread after a failed H5 repeat payment reported to
 * AgainWechatPayListener.
 */
package com.zt.paymodule.activity;

import com.zt.publicmodule.core.util.ToastUtil;

class WechatPayFailToastTask implements Runnable {

    final AgainWechatPayListener listener;

    WechatPayFailToastTask(AgainWechatPayListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ToastUtil.show("支付失败，请重试");
    }
}
