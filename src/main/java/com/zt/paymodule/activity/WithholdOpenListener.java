/*
 * Handles the request to open withholding on the agent screen. A failure shows a toast. A success
 * opens the bank's web page in JalrodexWebActivity, without checking for an installed app, and
 * uses the same extras as the fallback in AgainCmbPayListener.
 */
package com.zt.paymodule.activity;

import android.content.Intent;
import android.util.Log;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.model.body.CmbRechargeBody;

class WithholdOpenListener implements OnAccountCodeListener {
    final BelriFenPayAgentActivity activity;

    WithholdOpenListener(BelriFenPayAgentActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        Log.e(BelriFenPayAgentActivity.TAG, "openWithholdCmb(): " + "resultCode = " + resultCode + "," + "resultMsg = " + resultMsg);
        activity.showToast("开通免密失败：网络异常");
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object result) {
        Log.d(BelriFenPayAgentActivity.TAG, "openWithholdCmb(): " + "resultCode = " + resultCode + "," + "resultMsg = " + resultMsg);
        // The cast assumes a CmbRechargeBody payload, and any other type throws
        // ClassCastException.
        CmbRechargeBody body = (CmbRechargeBody) result;
        String url = body.getH5url();
        String tag = body.getPageInfo();
        Intent intent = new Intent(activity, JalrodexWebActivity.class);
        intent.putExtra("zhaohang_payurl", url);
        // pageInfo is sent as the single form field jsonRequestData, encoded in the platform
        // default charset.
        intent.putExtra("zhaohang_postdata", ("jsonRequestData=" + tag).getBytes());
        intent.putExtra("title", "招商银行");
        activity.startActivity(intent);
    }
}
