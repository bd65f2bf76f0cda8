/*
 * Handles the outcome of a repeat bank payment requested from the transaction detail screen. A
 * failure is logged and a retry toast is posted to the UI thread through CmbPayFailToastTask. A
 * success casts the payload to CmbRechargeBody and leaves the screen: it opens the installed bank
 * app with the page info as a URI, or, if the app is not installed, it opens JalrodexWebActivity
 * with the H5 URL and a form body.
 */
package com.zt.paymodule.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.model.body.CmbRechargeBody;
import com.zt.paymodule.ridingcode.AppInstallChecker;
import com.zt.publicmodule.core.Constant;

class AgainCmbPayListener implements OnAccountCodeListener {

    /**
     * The owning screen, used as the launch context and for posting work to its UI thread.
     */
    final BelriFenTransactionDetailActivity activity;

    AgainCmbPayListener(BelriFenTransactionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        Log.e(BelriFenTransactionDetailActivity.TAG, "againPaymentCmb(): resultCode = " + resultCode + ",resultMsg = " + resultMsg);
        this.activity.runOnUiThread(new CmbPayFailToastTask(this));
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object result) {
        Log.d(BelriFenTransactionDetailActivity.TAG, "againPaymentCmb(): resultCode = " + resultCode + ",resultMsg = " + resultMsg);
        // The cast assumes the success payload is a CmbRechargeBody, and any other type throws
        // ClassCastException here.
        CmbRechargeBody body = (CmbRechargeBody) result;
        // Open the bank app directly when installed, otherwise fall back to the web page
        if (AppInstallChecker.isCmbAppInstalled(Constant.AppContextHolder.getApplication().getApplicationContext())) {
            // pageInfo serves as the deep link URI here and as the POST payload in the web
            // fallback below.
            String tag = body.getPageInfo();
            Intent intent = new Intent();
            intent.setData(Uri.parse(tag));
            intent.setAction("android.intent.action.VIEW");
            this.activity.startActivity(intent);
            return;
        }

        Intent intent = new Intent(this.activity, JalrodexWebActivity.class);
        intent.putExtra("zhaohang_payurl", body.getH5url());
        // The web page gets pageInfo as one form field, so a pageInfo of {...} is sent as the
        // bytes of jsonRequestData={...} in the platform default charset.
        intent.putExtra("zhaohang_postdata", ("jsonRequestData=" + body.getPageInfo()).getBytes());
        intent.putExtra("title", "招商银行");
        this.activity.startActivity(intent);
    }
}
