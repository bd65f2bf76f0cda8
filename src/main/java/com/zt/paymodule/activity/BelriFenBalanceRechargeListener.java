/*
 * Recharge click handler that opens the BelriFen recharge screen with startActivityForResult and
 * request code 0, so the balance screen gets onActivityResult back.
 */
package com.zt.paymodule.activity;

import android.content.Intent;
import android.view.View;

class BelriFenBalanceRechargeListener implements View.OnClickListener {
    final BelriFenBalanceActivity activity;
    BelriFenBalanceRechargeListener(BelriFenBalanceActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, BelriFenRechargeActivity.class);
        this.activity.startActivityForResult(intent, 0);
    }
}
