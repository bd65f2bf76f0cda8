package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

class SetPaymentModeCallback implements OnAccountCodeListener {

    final PayModeActivity activity;
    final String payType;

    SetPaymentModeCallback(PayModeActivity activity, String payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onFail(String s, String s1) {
        // The server's message is shown and the dialog closed; the saved pay mode is unchanged.
        activity.runOnUiThread(new PayAuthResultTask(this, s1, s));
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object o) {
        // Any result code arrives here; PayAuthResultTask checks for "00000" itself.
        activity.runOnUiThread(new PayAuthResultTask(this, resultMsg, resultCode));
    }
}
