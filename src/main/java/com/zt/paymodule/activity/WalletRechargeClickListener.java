/*
 * Routes the wallet recharge button by the stored pay mode: "1" opens RechargeActivity, "2" opens
 * PayOrderActivity, anything else does nothing.
 */
package com.zt.paymodule.activity;

import android.content.Intent;
import android.view.View;

import com.zt.paymodule.common.PayRequestCodes;
import com.zt.paymodule.ridingcode.AccountStore;

class WalletRechargeClickListener implements View.OnClickListener {

    final WalletActivity activity;

    WalletRechargeClickListener(WalletActivity walletActivity) {
        activity = walletActivity;
    }

    @Override
    public void onClick(View v) {
        if (AccountStore.getInstance(activity).getPayMode().equals("1")) {

            // The static flag is raised before RechargeActivity starts; nothing in this listener
            // lowers it again.
            PayRequestCodes.rechargeFromWallet = true;
            activity.startActivity(new Intent(activity, RechargeActivity.class));
        } else if (AccountStore.getInstance(activity).getPayMode().equals("2")) {
            activity.startActivity(new Intent(activity, PayOrderActivity.class));
        }
    }
}
