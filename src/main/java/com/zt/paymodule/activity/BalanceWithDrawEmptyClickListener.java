/*
 * Click listener bound to a BalanceWithDrawActivity whose onClick takes no action, so a tap on its
 * view has no effect.
 */
package com.zt.paymodule.activity;

import android.view.View;

class BalanceWithDrawEmptyClickListener implements View.OnClickListener {
    final BalanceWithDrawActivity activity;

    BalanceWithDrawEmptyClickListener(BalanceWithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
