/*
 * Click handler on the wallet screen that opens CheckListActivity, with no extras, on top of
 * WalletActivity.
 */
package com.zt.paymodule.activity;

import android.content.Intent;
import android.view.View;

class CheckListClickListener implements View.OnClickListener {

    final WalletActivity activity;

    CheckListClickListener(WalletActivity walletActivity) {
        activity = walletActivity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CheckListActivity.class));
    }
}
