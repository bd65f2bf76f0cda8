/*
 * Queries withhold channels. A failure shows the server message through NoPassFailTask, and a
 * success passes the code and body to NoPassChannelTask, which checks the code. Both run on the UI
 * thread.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

/**
 * 渠道查询接口
 **/
class WithholdChannelInfoCallback implements OnAccountCodeListener {

    final PayWithNoPassActivity activity;

    WithholdChannelInfoCallback(PayWithNoPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        activity.runOnUiThread(new NoPassFailTask(this, resultMsg));
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object body) {
        activity.runOnUiThread(new NoPassChannelTask(this, resultCode, body));
    }
}
