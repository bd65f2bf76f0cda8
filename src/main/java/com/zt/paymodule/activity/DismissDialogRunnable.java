/*
 * Closes PayWithNoPassActivity's waiting dialog on the UI thread after CloseWithholdCallback
 * reports a failure.
 */
package com.zt.paymodule.activity;

/**
 * 执行隐藏掉进度条的runnable
 */
class DismissDialogRunnable implements  Runnable {

    final CloseWithholdCallback activity;

    DismissDialogRunnable(CloseWithholdCallback activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.activity.waitingDialog.dismiss();
    }
}
