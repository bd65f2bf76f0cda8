/*
 * Closes the pay mode screen's waiting dialog and toasts the given message with a network error
 * suffix, so a message "X" shows "X:网络异常".
 */
package com.zt.paymodule.activity;

import com.zt.publicmodule.core.util.ToastUtil;

class ShowPayModeErrorTask implements Runnable {
    final BelriFenPayModeActivity activity;
    final String message;

    ShowPayModeErrorTask(BelriFenPayModeActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        this.activity.waitingDialog.dismiss();
        ToastUtil.show(this.message + ":" + "网络异常");
    }
}
