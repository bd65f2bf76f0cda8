/*
 * On a failed channel order, only closes the waiting dialog; the screen stays open.
 */
package com.zt.paymodule.activity;

class PayOrderFailTask implements Runnable {
    final ChannelOrderCallback parent;

    PayOrderFailTask(ChannelOrderCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.waitingDialog.dismiss();
    }
}
