/*
 * Result of a withhold request for one payCode, which is kept so the success task can hand it to
 * handleResult. Either outcome moves to the UI thread, where the waiting dialog is closed.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

/**
 * 免密扣款
 **/
class OpenWithholdCallback implements OnAccountCodeListener {

    final PayWithNoPassActivity activity;
    final String payCode;

    OpenWithholdCallback(PayWithNoPassActivity activity, String payCode) {
        this.activity = activity;
        this.payCode = payCode;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        activity.runOnUiThread(new NoPassPayFailTask(this, resultMsg));
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object body) {
        activity.runOnUiThread(new NoPassPayTask(this, body));
    }
}
