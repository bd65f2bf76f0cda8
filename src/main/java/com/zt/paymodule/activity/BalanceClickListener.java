/*
 * Click handler that asks BalanceActivity to load the account info again each time the view is
 * tapped.
 */
package com.zt.paymodule.activity;

import android.view.View;

class BalanceClickListener implements View.OnClickListener {

    final BalanceActivity activity;

    BalanceClickListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadAccountInfo();
    }
}
