/*
 * Receives the result of the card issuer data update and forwards it to the UI thread, the failure
 * code to CardIssuerFailRunnable and the success code with sign info to CardIssuerSuccessRunnable.
 */
package com.zt.paymodule.fragment;

import android.util.Log;

import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener;

import java.util.Date;

class CardIssuerListener implements OnRidingCodeListener {
    final CardIssuerAuthCallback parent;

    CardIssuerListener(CardIssuerAuthCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFail(String fail, String msg) {
        if (this.parent.fragment.getActivity() != null) {
            // The failure code, not the message, is passed on, since CardIssuerFailRunnable picks
            // the state by code.
            this.parent.fragment.getActivity().runOnUiThread(new CardIssuerFailRunnable(this, fail));
        }
    }

    @Override
    public void onSuccess(String success, String msg, String signInfo) {
        Log.d("Zifaka", "selfAuth.end" + new Date().toString());
        if (this.parent.fragment.getActivity() != null) {
            this.parent.fragment.getActivity().runOnUiThread(new CardIssuerSuccessRunnable(this, success, signInfo));
        }
    }
}
