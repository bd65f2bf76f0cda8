/*
 * Result of submitting the channel order. A failure only closes the waiting dialog, while a
 * success passes the message and code to PayOrderSuccessTask on the UI thread; the body is not
 * used.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

class ChannelOrderCallback implements OnAccountCodeListener {

    final PayOrderActivity activity;

    ChannelOrderCallback(PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        activity.runOnUiThread(new PayOrderFailTask(this));
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object body) {
        activity.runOnUiThread(new PayOrderSuccessTask(this, resultMsg, resultCode));
    }
}
