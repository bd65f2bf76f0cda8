/*
 * Opens PayModeActivity with the e-card number as ecardNo, the same as EcardNoClickListener;
 * accountInfo must already be set by AccountInfoListener, or this click throws.
 */
package com.zt.paymodule.activity;

import android.content.Intent;
import android.view.View;

class PayModeClickListener implements View.OnClickListener {

    final WalletActivity activity;

    PayModeClickListener(WalletActivity walletActivity) {
        activity = walletActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PayModeActivity.class);
        intent.putExtra("ecardNo", activity.accountInfo.getEcardNo());
        activity.startActivity(intent);
    }
}
