/*
 * Confirms the chosen mode. Without saved sign data, it first applies for the e-card signature,
 * whose success path saves the data and then switches mode. Otherwise it switches to currentMode
 * at once.
 */
package com.zt.paymodule.activity;

import android.text.TextUtils;
import android.view.View;

import com.zt.paymodule.ridingcode.AccountStore;

class PayModeOpenClickListener implements View.OnClickListener {

    final PayModeActivity activity;

    PayModeOpenClickListener(PayModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        if (TextUtils.isEmpty(AccountStore.getInstance(activity).getSignData())) {
            activity.applyECardSign();
        } else {
            activity.switchPaymentMode(activity.currentMode);
        }
    }
}
