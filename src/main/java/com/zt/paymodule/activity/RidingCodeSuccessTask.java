/*
 * Finishes opening the e-card on the UI thread, then continues the mode switch using the
 * currentMode chosen before the dialog.
 */
package com.zt.paymodule.activity;

import android.text.TextUtils;

import com.zt.paymodule.ridingcode.AccountStore;

class RidingCodeSuccessTask implements Runnable {

    final RidingCodeListener parent;
    final String resultCode;
    final String signData;

    RidingCodeSuccessTask(RidingCodeListener parent, String resultCode, String signData) {
        this.parent = parent;
        this.resultCode = resultCode;
        this.signData = signData;
    }

    @Override
    public void run() {
        // A code other than "00000", or empty sign data, stores nothing and switches nothing.
        if ("00000".equals(resultCode) && !TextUtils.isEmpty(signData)) {
            // Once this is saved, PayModeOpenClickListener finds sign data and switches mode
            // directly instead of applying again.
            AccountStore.getInstance(parent.parent.activity).saveSignData(signData);
            // The data is the opened e-card's number, which the mode entries read as the account id.
            AccountStore.getInstance(parent.parent.activity).saveEcardNo(signData);
            parent.parent.activity.switchPaymentMode(parent.parent.activity.currentMode);
        }
    }
}
