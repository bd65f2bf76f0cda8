/*
 * Receives the e-card application result. A success moves the result code and sign data to
 * RidingCodeSuccessTask on the UI thread; a failure posts nothing.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener;

class RidingCodeListener implements OnRidingCodeListener {

    final ECardSignCallback parent;

    RidingCodeListener(ECardSignCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFail(String s, String s1) {

    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, String signData) {
        parent.activity.runOnUiThread(new RidingCodeSuccessTask(this, resultCode, signData));
    }
}
