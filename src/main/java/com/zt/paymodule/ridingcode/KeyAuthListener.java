/*
 * Posts the outcome of the SDK's updateKeyData call to the activity's UI thread, failures as
 * KeyAuthFailRunnable and successes as KeyAuthSuccessRunnable.
 */
package com.zt.paymodule.ridingcode;

import android.util.Log;

import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener;

import java.util.Date;

class KeyAuthListener implements OnRidingCodeListener {
    final KeyAuthCallback callback;

    KeyAuthListener(KeyAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        this.callback.activity.runOnUiThread(new KeyAuthFailRunnable(this, resultCode));
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, String bodyData) {
        // Marks the end of the key update in the timing log.
        Log.d("Zifaka", "updateKeySignBodyData.end" + new Date().toString());
        // With a null activity the success result is not posted.
        if (this.callback.activity != null) {
            this.callback.activity.runOnUiThread(new KeyAuthSuccessRunnable(this, resultCode, bodyData));
        }
    }
}
