/*
 * Listener for the background key update started by updateKeyAndSign. On success with non-empty
 * body data it chains into authCardIssuerSilently, and failures are ignored with no UI feedback.
 */
package com.zt.paymodule.ridingcode;

import android.text.TextUtils;
import android.util.Log;

import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener;

import java.util.Date;

class KeyUpdateListener implements OnRidingCodeListener {
    final SelfAuthKeyCallback callback;

    KeyUpdateListener(SelfAuthKeyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(String s, String s1) {
    }

    @Override
    public void onSuccess(String s, String s1, String signData) {
        Log.d("Zifaka", "updateKeySignBodyData.end" + new Date().toString());
        // The returned body data is not saved here, unlike in KeyAuthSuccessRunnable.
        if ("00000".equals(s) && !TextUtils.isEmpty(signData)) {
            RidingCodeHelper.authCardIssuerSilently();
        }
    }
}
