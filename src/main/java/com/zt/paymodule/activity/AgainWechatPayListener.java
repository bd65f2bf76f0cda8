/*
 * Moves the result of the repeat H5 payment request to the UI thread. A failure shows a retry
 * toast through WechatPayFailToastTask, and a success hands the raw result to WechatPayOpenTask,
 * which opens it as a page URL.
 */
package com.zt.paymodule.activity;

import android.util.Log;

import com.belrifen.lib.OnAccountCodeListener;

class AgainWechatPayListener implements OnAccountCodeListener {

    final BelriFenTransactionDetailActivity activity;

    AgainWechatPayListener(BelriFenTransactionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        Log.e(BelriFenTransactionDetailActivity.TAG, "againPaymentWechat(): resultCode = " + resultCode + ",resultMsg = " + resultMsg);
        this.activity.runOnUiThread(new WechatPayFailToastTask(this));
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object result) {
        Log.e(BelriFenTransactionDetailActivity.TAG, "againPaymentWechat(): resultCode = " + resultCode + ",resultMsg = " + resultMsg);
        // The result is passed on unconverted, and WechatPayOpenTask casts it to String.
        this.activity.runOnUiThread(new WechatPayOpenTask(this, result));
    }
}
