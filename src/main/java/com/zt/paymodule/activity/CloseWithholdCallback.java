/*
 * Account-code SDK listener for PayWithNoPassActivity that posts its work to the UI thread. It
 * closes the waiting dialog on failure, and on success passes the code and message, but not the
 * bean, to PayWithNoPassSuccessRunnable.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

/**
 * 小额免密 - 账户码接口的回调
 */
class CloseWithholdCallback implements OnAccountCodeListener {

    final PayWithNoPassActivity activity;

    CloseWithholdCallback(PayWithNoPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String code, String msg) {
        activity.runOnUiThread(new DismissDialogRunnable(this));
    }

    @Override
    public void onSuccess(String code, String msg, Object bean) {
        activity.runOnUiThread(new PayWithNoPassSuccessRunnable(this,code,msg));
    }
}
