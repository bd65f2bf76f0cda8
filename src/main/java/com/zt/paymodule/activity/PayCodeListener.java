/*
 * Receives the pay-way list result for the record detail screen: failures toast the message
 * directly, successes pass code and body to PayWayUpdateTask on the UI thread.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.zt.publicmodule.core.util.ToastUtil;

class PayCodeListener implements OnAccountCodeListener {

    final TakeBusRecordDetailActivity activity;

    PayCodeListener(TakeBusRecordDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public void onFail(String code, String msg) {
        ToastUtil.show(msg);

    }

    @Override
    public void onSuccess(String code, String msg, Object body) {
        activity.runOnUiThread(new PayWayUpdateTask(this, code, body));
    }
}
