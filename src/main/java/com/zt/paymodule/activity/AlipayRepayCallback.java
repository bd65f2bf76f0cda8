/*
 * Account-code listener for an Alipay repayment request. Failures are ignored, and a success
 * passes the result code and payload to a runnable posted on the UI thread.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

class AlipayRepayCallback implements OnAccountCodeListener {
    final CheckDetailActivity activity;

    AlipayRepayCallback(CheckDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {

    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object data) {
        this.activity.runOnUiThread(new CheckDetailCheckRunnable(this, resultCode, data));
    }
}
