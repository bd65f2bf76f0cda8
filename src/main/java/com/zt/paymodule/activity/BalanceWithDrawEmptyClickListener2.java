/*
 * Click listener bound to a BalanceWithDrawActivity whose onClick takes no action, so a tap on its
 * view has no effect.
 */
package com.zt.paymodule.activity;

import android.view.View;

class BalanceWithDrawEmptyClickListener2 implements View.OnClickListener {
    final BalanceWithDrawActivity activity;

    BalanceWithDrawEmptyClickListener2(BalanceWithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
