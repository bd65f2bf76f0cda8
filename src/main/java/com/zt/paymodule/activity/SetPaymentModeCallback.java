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
        // Failure only cancels the waiting dialog. No message is shown and the saved pay mode is
        // unchanged.
        activity.waitingDialog.cancel();
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object o) {
        // Any result code arrives here; PayAuthResultTask checks for "00000" itself.
        activity.runOnUiThread(new PayAuthResultTask(this, resultMsg, resultCode));
    }
}
