/*
 * Opens RechargeActivity from the balance screen.
 */
package com.zt.paymodule.activity;

import android.content.Intent;
import android.view.View;

import com.zt.paymodule.common.PayRequestCodes;

class OpenRechargeClick implements View.OnClickListener {
    final BalanceActivity activity;

    OpenRechargeClick(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clears the shared static flag PayRequestCodes.refreshOnReturn before launching, so any
        // code that reads it later sees false unless something sets it again.
        PayRequestCodes.refreshOnReturn = false;
        this.activity.startActivity(new Intent(this.activity, RechargeActivity.class));
    }
}
