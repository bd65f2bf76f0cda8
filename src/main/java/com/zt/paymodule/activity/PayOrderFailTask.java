package com.zt.paymodule.activity;

class PayOrderFailTask implements Runnable {
    final PayOrderListener parent;

    PayOrderFailTask(PayOrderListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // No message is shown on failure; only the dialog closes.
        parent.activity.waitingDialog.dismiss();
    }
}
