/*
 * Finishes card-issuer authorization on the UI thread, either saving the SDK's returned body data
 * and loading the riding code again, or showing error state 12.
 */
package com.zt.paymodule.ridingcode;

import android.text.TextUtils;

class CardIssuerAuthSuccessRunnable implements Runnable {
    final String code;
    final CardIssuerAuthUiListener listener;
    final String signData;

    CardIssuerAuthSuccessRunnable(CardIssuerAuthUiListener listener, String code, String signData) {
        this.listener = listener;
        this.code = code;
        this.signData = signData;
    }

    @Override
    public void run() {
        // Success needs both result code "00000" and non-empty body data; if either is missing,
        // the run counts as a failure.
        if (!"00000".equals(this.code) || TextUtils.isEmpty(this.signData)) {
            this.listener.callback.view.hideLoading();
            this.listener.callback.view.showErrorState(12);
            return;
        }
        // The sign data is stored for the account before the riding code is generated again.
        AccountStore.getInstance(this.listener.callback.activity).saveSignData(this.signData);
        RidingCodeHelper.loadRidingCode(this.listener.callback.activity, this.listener.callback.view);
    }
}
