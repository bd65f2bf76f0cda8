/*
 * Starts payment on the UI thread with the order string from a recharge. A new PayRequester is
 * built on the activity for each payment, and PayCallback reports success to the view.
 */
package com.zt.paymodule.paychannel;

import com.zt.paymodule.pay.PayRequester;

class StartPayRunnable implements Runnable {
    final PayWayView payWayView;
    final String payInfo;

    StartPayRunnable(PayWayView payWayView, String payInfo) {
        this.payWayView = payWayView;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        PayRequester requester = new PayRequester(payWayView.activity);
        requester.pay(payInfo, new PayCallback(this));
    }
}
