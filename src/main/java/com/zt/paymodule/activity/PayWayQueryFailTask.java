/*
 * Runs on the UI thread after a failed pay-way query, showing a network error toast and closing
 * the waiting dialog.
 */
package com.zt.paymodule.activity;

import com.zt.publicmodule.core.util.ToastUtil;

class PayWayQueryFailTask implements Runnable {

    final PayWayQueryListener listener;

    PayWayQueryFailTask(PayWayQueryListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ToastUtil.show("网络异常");
        this.listener.activity.waitingDialog.dimiss();
    }
}
