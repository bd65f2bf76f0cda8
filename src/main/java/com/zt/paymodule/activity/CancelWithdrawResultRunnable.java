/*
 * Handles the answer to a withdrawal cancellation on the UI thread, after hiding the waiting
 * dialog.
 */
package com.zt.paymodule.activity;

import android.os.Handler;

import com.zt.publicmodule.core.util.ToastUtil;

class CancelWithdrawResultRunnable implements Runnable {
    final WithDrawResultCodeListener listener;
    final String code;

    CancelWithdrawResultRunnable(WithDrawResultCodeListener listener, String code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        listener.activity.waitingDialog.dismiss();
        if ("00000".equals(code)) {
            ToastUtil.show("撤销提现成功");
            // On success the activity is finished 500 ms later through FinishDelayedRunnable, so
            // the toast is seen before the screen closes. On failure the screen stays open.
            new Handler().postDelayed(new FinishDelayedRunnable(this), 500);
        } else {
            ToastUtil.show("撤销提现失败");
        }
    }
}
