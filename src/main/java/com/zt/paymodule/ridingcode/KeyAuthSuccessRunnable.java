/*
 * Completes the key update on the UI thread and chains into card-issuer authorization. The full
 * showRidingCode path therefore runs the key update, then card-issuer auth, then riding-code
 * loading.
 */
package com.zt.paymodule.ridingcode;

import android.text.TextUtils;

class KeyAuthSuccessRunnable implements Runnable {
    final String code;
    final KeyAuthListener listener;
    final String signData;

    KeyAuthSuccessRunnable(KeyAuthListener listener, String code, String signData) {
        this.listener = listener;
        this.code = code;
        this.signData = signData;
    }

    @Override
    public void run() {
        // Result code "00000" together with non-empty body data is the only accepted success;
        // anything else ends in error state 12.
        if (!"00000".equals(this.code) || TextUtils.isEmpty(this.signData)) {
            this.listener.callback.view.hideLoading();
            this.listener.callback.view.showErrorState(12);
            return;
        }
        AccountStore.getInstance(this.listener.callback.activity).saveSignData(this.signData);
        RidingCodeHelper.authCardIssuer(this.listener.callback.activity, this.listener.callback.view);
    }
}
