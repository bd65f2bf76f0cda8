/*
 * Shows the web recharge page on the UI thread with both h5url and pageInfo from the recharge
 * body. It is used when the app check fails.
 */
package com.zt.paymodule.paychannel;

import com.belrifen.lib.model.body.CmbRechargeBody;

class CmbRechargeRunnable implements Runnable {

    final CmbRechargeListener listener;
    final CmbRechargeBody body;

    CmbRechargeRunnable(CmbRechargeListener cmbRechargeListener, CmbRechargeBody cmbRechargeBody) {
        this.listener = cmbRechargeListener;
        this.body = cmbRechargeBody;
    }

    @Override
    public void run() {
        listener.payWayView.rechargeView.showCmbRecharge(body.getH5url(), body.getPageInfo());
    }
}
