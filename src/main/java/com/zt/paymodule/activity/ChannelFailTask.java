/*
 * On a failed channel query, only closes the waiting dialog; the channel lists stay as they were.
 */
package com.zt.paymodule.activity;

class ChannelFailTask implements Runnable {

    final PayOrderChannelInfoCallback parent;

    ChannelFailTask(PayOrderChannelInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.waitingDialog.dismiss();
    }
}
