/*
 * Shows a toast through ToastUtil on the UI thread; PayWayView.showToast posts it, and the message
 * is shown exactly as given.
 */
package com.zt.paymodule.paychannel;

import com.zt.publicmodule.core.util.ToastUtil;

class ToastRunnable implements Runnable {

    final PayWayView payWayView;
    final String message;

    ToastRunnable(PayWayView payWayView, String message) {
        this.payWayView = payWayView;
        this.message = message;
    }


    @Override
    public void run() {
        ToastUtil.show(message);
    }
}
