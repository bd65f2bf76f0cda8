/*
 * Passes the string from a rechargeAccountWeiXinH5 success to the recharge view's showWeixinH5 on
 * the UI thread.
 */
package com.zt.paymodule.paychannel;

class ShowOnViewRunnable implements Runnable {
    final PayWayView payWayView;
    final String data;

    ShowOnViewRunnable(PayWayView payWayView, String data) {
        this.payWayView = payWayView;
        this.data = data;
    }

    @Override
    public void run() {
        payWayView.rechargeView.showWeixinH5(data);
    }
}
