/*
 * Listener for the customer's Alipay account query on the withdraw screen. Failures are ignored,
 * and a success is posted to the UI thread to fill the account field.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

class PayAccountCallback implements OnAccountCodeListener {
    final BalanceWithDrawActivity activity;

    PayAccountCallback(BalanceWithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {

    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object data) {
        this.activity.runOnUiThread(new BalanceWithDrawAlipayRunnable(this, resultCode, data));
    }
}
