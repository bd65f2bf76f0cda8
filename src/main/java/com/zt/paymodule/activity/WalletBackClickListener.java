/*
 * Back button handler that finishes WalletActivity, returning to the previous screen on the back
 * stack.
 */
package com.zt.paymodule.activity;

import android.view.View;

class WalletBackClickListener implements View.OnClickListener {

    final WalletActivity activity;

    WalletBackClickListener(WalletActivity walletActivity) {
        activity = walletActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
