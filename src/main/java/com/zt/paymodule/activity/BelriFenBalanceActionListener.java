/*
 * PayCallback for the BelriFen balance screen. When the pay activity fires its action, it opens
 * the balance detail list screen on top.
 */
package com.zt.paymodule.activity;

import android.content.Intent;

class BelriFenBalanceActionListener implements BasePayActivity.PayCallback {
    final BelriFenBalanceActivity activity;
    BelriFenBalanceActionListener(BelriFenBalanceActivity activity){
        this.activity = activity;
    }
    @Override
    public void onAction() {
        Intent intent = new Intent(this.activity, BelriFenBalanceListActivity.class);
        this.activity.startActivity(intent);
    }
}
