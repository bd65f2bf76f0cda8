/*
 * Moves account-code results for PayOrderActivity onto its UI thread, as ChannelFailTask on
 * failure or ChannelLoadTask on success.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

class PayOrderChannelInfoCallback implements OnAccountCodeListener {

    final PayOrderActivity activity;

    PayOrderChannelInfoCallback(PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String s, String s1) {
        // The failure code s and message s1 are dropped; ChannelFailTask receives only this
        // callback.
        activity.runOnUiThread(new ChannelFailTask(this));
    }

    @Override
    public void onSuccess(String s, String s1, Object o) {
        // The result code s is passed on so ChannelLoadTask can require "00000".
        activity.runOnUiThread(new ChannelLoadTask(this, s, o));
    }
}
