/*
 * Failure path of the withdrawal cancellation. On the UI thread it hides the waiting dialog and
 * shows the message passed to onFail as a toast.
 */
package com.zt.paymodule.activity;

import com.zt.publicmodule.core.util.ToastUtil;

class WithDrawResultFailToast implements Runnable {
    final WithDrawResultCodeListener listener;
    final String message;

    WithDrawResultFailToast(WithDrawResultCodeListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        listener.activity.waitingDialog.dismiss();
        ToastUtil.show(message);
    }
}
