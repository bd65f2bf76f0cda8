/*
 * Recharge button handler: in state 1000 it shows a tip instead of opening recharge.
 */
package com.zt.paymodule.fragment;

import android.view.View;

import com.zt.paymodule.R;
import com.zt.publicmodule.core.util.ToastUtil;

class BlackListChargeClickListener implements View.OnClickListener {
    final SelfGenCardTakeBusFragment fragment;

    BlackListChargeClickListener(SelfGenCardTakeBusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // State 1000 is set by CardIssuerFailRunnable when the card issuer reports code "20001".
        if (this.fragment.state == 1000) {
            ToastUtil.show(R.string.take_bus_black_list_charge_tips);
        } else {
            this.fragment.openRecharge();
        }
    }
}
