package com.zt.paymodule.activity;

class ChannelFailTask implements Runnable {

    final PayOrderChannelListener parent;

    ChannelFailTask(PayOrderChannelListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Failure leaves channelInfos and the adapter untouched; only the dialog closes.
        parent.activity.waitingDialog.dismiss();
    }
}
