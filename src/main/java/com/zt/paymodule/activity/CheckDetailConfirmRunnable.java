/*
 * UI-thread step after a WeChat repayment request returns. On result code "00000" it toasts the
 * server message and closes the detail screen.
 */
package com.zt.paymodule.activity;

import com.zt.publicmodule.core.util.ToastUtil;

class CheckDetailConfirmRunnable implements Runnable {
    final WechatRepayCallback outer;
    final String resultCode;
    final String resultMsg;

    CheckDetailConfirmRunnable(WechatRepayCallback outer, String resultCode, String resultMsg) {
        this.outer = outer;
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
    }

    @Override
    public void run() {
        // Any other code does nothing, so the detail screen stays open and no message is shown.
        if ("00000".equals(this.resultCode)) {
            ToastUtil.show(this.resultMsg);
            this.outer.activity.finish();
        }
    }
}
