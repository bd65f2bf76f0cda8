/*
 * Receives a payment result for the record detail screen and forwards it to the UI thread:
 * failures to PayFailToastTask, successes to PayResultTask.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

class PayResultListener implements OnAccountCodeListener {

    final TakeBusRecordDetailActivity activity;
    /**
     * Pay-way selector that PayResultTask compares against; the result code arrives separately in
     * onSuccess.
     */
    final String code;

    PayResultListener(TakeBusRecordDetailActivity detailActivity, String param) {
        activity = detailActivity;
        code = param;
    }

    @Override
    public void onFail(String resultCode, String msg) {
        activity.runOnUiThread(new PayFailToastTask(this));
    }

    @Override
    public void onSuccess(String code, String msg, Object data) {
        activity.runOnUiThread(new PayResultTask(this, code, data));
    }
}
