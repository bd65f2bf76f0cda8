/*
 * Listener for a WeChat repayment request from the detail screen. Failures are ignored, and a
 * success passes the result code and message to a UI-thread step.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

class WechatRepayCallback implements OnAccountCodeListener {
    final CheckDetailActivity activity;

    WechatRepayCallback(CheckDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {

    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object data) {
        this.activity.runOnUiThread(new CheckDetailConfirmRunnable(this, resultCode, resultMsg));
    }
}
