/*
 * Listener for the background card-issuer update started from SelfAuthCardCallback. For both
 * success and failure it only logs the SDK result code and message, and it touches no UI.
 */
package com.zt.paymodule.ridingcode;

import android.util.Log;

import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener;

class CardIssuerAuthListener implements OnRidingCodeListener {
    final SelfAuthCardCallback callback;

    CardIssuerAuthListener(SelfAuthCardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(String s, String s1) {
        Log.d("selfAuthErr", s + "," + s1);
    }

    @Override
    public void onSuccess(String s, String s1, String s2) {
        Log.d("selfAuthSuc", s + "," + s1);
    }
}
