/*
 * Runs on the UI thread after the customer's Alipay account query succeeds. It fills the withdraw
 * screen with the returned logon id and enables its submit button.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.model.body.GetCustAlipayAcct;
import com.zt.paymodule.R;

class BalanceWithDrawAlipayRunnable implements Runnable {
    final PayAccountCallback outer;
    final String resultCode;
    final Object data;

    BalanceWithDrawAlipayRunnable(PayAccountCallback outer, String resultCode, Object data) {
        this.outer = outer;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        // Only result code "00000" with a GetCustAlipayAcct payload updates the screen. Any other
        // code, a null payload or another type leaves the fields and button untouched.
        if ("00000".equals(this.resultCode) && this.data != null) {
            if (this.data instanceof GetCustAlipayAcct) {
                GetCustAlipayAcct custAlipayAcct = (GetCustAlipayAcct) this.data;
                this.outer.activity.accountName = custAlipayAcct.getBuyerLogonId();
                this.outer.activity.channelAccountView.setText(custAlipayAcct.getBuyerLogonId());
                this.outer.activity.submitButton.setBackgroundResource(R.drawable.bg_no_login);
                this.outer.activity.submitButton.setEnabled(true);
            }
        }
    }
}
