/*
 * Receives the result of PayRequester.pay for a recharge. Success tells the recharge view the
 * payment went through; onFailed is empty, so a failed payment sends nothing to the view.
 */
package com.zt.paymodule.paychannel;

import com.zt.paymodule.model.PayInterface;

class PayCallback implements PayInterface {
    final StartPayRunnable runnable;

    PayCallback(StartPayRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onSuccess() {
        runnable.payWayView.rechargeView.onPaySuccess();
    }

    @Override
    public void onFailed() {
    }
}
