/*
 * Result step of a withdrawal submission, run on the UI thread. After the waiting dialog is
 * hidden, code "00000" opens WithDrawResultActivity, and any other code shows the server message
 * as a toast.
 */
package com.zt.paymodule.activity;

import android.content.Intent;

import com.zt.publicmodule.core.util.ToastUtil;

class BalanceWithDrawSuccessRunnable2 implements Runnable {
    final WithdrawCallback owner;
    final String code;
    final String message;

    BalanceWithDrawSuccessRunnable2(WithdrawCallback owner, String code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        owner.activity.waitingDialog.dismiss();
        if ("00000".equals(code)) {
            Intent intent = new Intent(owner.activity, WithDrawResultActivity.class);
            // The flag is false here, whereas BalanceResultRunnable passes true when the payment
            // stat is "2".
            intent.putExtra("isApplied", false);
            owner.activity.startActivity(intent);
        } else {
            ToastUtil.show(message);
        }
    }
}
