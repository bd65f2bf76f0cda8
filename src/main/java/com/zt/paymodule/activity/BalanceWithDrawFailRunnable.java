/*
 * UI-thread step for a failed channel-info query that only dismisses the withdraw screen's waiting
 * dialog.
 */
package com.zt.paymodule.activity;

class BalanceWithDrawFailRunnable implements Runnable {
    final ChannelInfoCallback outer;

    BalanceWithDrawFailRunnable(ChannelInfoCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.activity.waitingDialog.dismiss();
    }
}
