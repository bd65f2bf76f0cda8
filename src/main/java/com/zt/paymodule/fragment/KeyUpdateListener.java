/*
 * Receives the outcome of RidingCode.updateKeyData and posts it to the UI thread, to
 * KeyUpdateFailRunnable with the failure message or to KeyUpdateSuccessRunnable with the code and
 * sign info.
 */
package com.zt.paymodule.fragment;

import android.util.Log;

import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener;

import java.util.Date;

class KeyUpdateListener implements OnRidingCodeListener {
    final SelfAuthKeyCallback parent;

    KeyUpdateListener(SelfAuthKeyCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFail(String fail, String msg) {
        if (this.parent.fragment.getActivity() != null) {
            // Unlike CardIssuerListener, the message rather than the code is passed on, because
            // KeyUpdateFailRunnable shows it as a toast.
            this.parent.fragment.getActivity().runOnUiThread(new KeyUpdateFailRunnable(this, msg));
        }
    }

    @Override
    public void onSuccess(String code, String message, String signInfo) {
        Log.d("Zifaka", "updateKeySignBodyData.end" + new Date().toString());
        if (this.parent.fragment.getActivity() != null) {
            this.parent.fragment.getActivity().runOnUiThread(new KeyUpdateSuccessRunnable(this, code, signInfo));
        }
    }
}
