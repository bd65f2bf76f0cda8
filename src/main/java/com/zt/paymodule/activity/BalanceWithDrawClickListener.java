/*
 * Withdraw button handler for BalanceWithDrawActivity. Each click submits a withdrawal with the
 * activity's payAccount field as it stands at the moment of the click.
 */
package com.zt.paymodule.activity;

import android.view.View;

class BalanceWithDrawClickListener implements View.OnClickListener {
    final BalanceWithDrawActivity activity;

    BalanceWithDrawClickListener(BalanceWithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitWithdraw(activity.payAccount);
    }
}
