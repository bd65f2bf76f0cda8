/*
 * Carries the SDK's card-issuer update result back to the UI. Both outcomes are posted to the
 * activity's UI thread: failures go to CardIssuerAuthFailRunnable with the result code, and
 * successes go to CardIssuerAuthSuccessRunnable with the code and body data.
 */
package com.zt.paymodule.ridingcode;

import android.util.Log;

import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener;

import java.util.Date;

class CardIssuerAuthUiListener implements OnRidingCodeListener {
    final CardIssuerAuthCallback callback;

    CardIssuerAuthUiListener(CardIssuerAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        // With a null activity nothing is posted.
        if (this.callback.activity != null) {
            this.callback.activity.runOnUiThread(new CardIssuerAuthFailRunnable(this, resultCode));
        }
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, String bodyData) {
        Log.d("Zifaka", "selfAuth.end" + new Date().toString());
        if (this.callback.activity != null) {
            this.callback.activity.runOnUiThread(new CardIssuerAuthSuccessRunnable(this, resultCode, bodyData));
        }
    }
}
