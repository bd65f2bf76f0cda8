/*
 * Routes a tap on the wallet balance by the stored pay mode: mode "1" opens BalanceActivity with
 * the balance, mode "2" opens PayWithNoPassActivity, any other mode does nothing.
 */
package com.zt.paymodule.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zt.paymodule.ridingcode.AccountStore;

class WalletBalanceClickListener implements View.OnClickListener {

    final WalletActivity activity;

    WalletBalanceClickListener(WalletActivity walletActivity) {
        activity = walletActivity;
    }

    @Override
    public void onClick(View v) {
        if (AccountStore.getInstance(activity).getPayMode().equals("1")) {
            // In mode "1" the click does nothing until AccountInfoListener has loaded account info
            // with a non-empty balance.
            if (activity.accountInfo != null && !TextUtils.isEmpty(activity.accountInfo.getBalance())) {
                Intent intent = new Intent(activity, BalanceActivity.class);
                intent.putExtra("balance", activity.accountInfo.getBalance());
                activity.startActivity(intent);
            }
        } else if (AccountStore.getInstance(activity).getPayMode().equals("2")) {
            activity.startActivity(new Intent(activity, PayWithNoPassActivity.class));
        }
    }
}
