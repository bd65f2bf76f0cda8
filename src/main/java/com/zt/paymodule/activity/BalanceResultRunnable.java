/*
 * Runs on the UI thread after BalanceAccountListener succeeds and picks the next step from the
 * account's payment stat. It acts only on code "00000" when the data is an AccountInfoBody.
 */
package com.zt.paymodule.activity;

import android.content.Intent;

import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;
import com.zt.publicmodule.core.util.ToastUtil;

class BalanceResultRunnable implements Runnable {
    final BalanceAccountListener owner;
    final String code;
    final Object data;

    BalanceResultRunnable(BalanceAccountListener owner, String code, Object data) {
        this.owner = owner;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        owner.activity.waitingDialog.dimiss();
        if ("00000".equals(code)) {
            if (data != null && data instanceof AccountInfoBody) {
                AccountInfoBody info = (AccountInfoBody) data;
                // Stat "2" opens WithDrawResultActivity with isApplied set to true.
                if ("2".equals(info.getPaymentStat())) {
                    Intent intent = new Intent(owner.activity, WithDrawResultActivity.class);
                    intent.putExtra("isApplied", true);
                    owner.activity.startActivity(intent);
                } else if ("1".equals(info.getPaymentStat())) {
                    // For stat "1", balanceTitle must hold a number that parses as a float. For
                    // example, "0.5" shows a toast saying the balance is below 1 yuan, while "1"
                    // or more opens the withdraw dialog. Any other stat does nothing.
                    if (Float.valueOf(owner.activity.balanceTitle) < 1)
                        ToastUtil.show("余额小于1元，不能提现");
                    else
                        owner.activity.showWithdrawDialog();
                }
            }
        }
    }
}
