/*
 * Handles the reply to PayWayView.rechargeCmb. On success it opens pageInfo with an ACTION_VIEW
 * intent when isCmbAppInstalled is true; otherwise it posts CmbRechargeRunnable to show the web
 * recharge page. On failure, onRechargeFail picks the toast from the result code.
 */
package com.zt.paymodule.paychannel;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.model.body.CmbRechargeBody;
import com.zt.paymodule.ridingcode.AppInstallChecker;
import com.zt.publicmodule.core.Constant;

class CmbRechargeListener implements OnAccountCodeListener {
    final PayWayView payWayView;

    CmbRechargeListener(PayWayView payWayView) {
        this.payWayView = payWayView;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        Log.e(PayWayView.TAG, "rechargeAccountCmb(): resultCode = " + resultCode + ", resultMsg" + resultMsg);
        payWayView.rechargeView.hideLoading();
        // The toast text depends only on resultCode; resultMsg is logged above but not shown.
        payWayView.onRechargeFail(resultCode, resultMsg);
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object data) {
        Log.d(PayWayView.TAG, "rechargeAccountCmb(): resultCode = " + resultCode + ", resultMsg" + resultMsg);
        // Loading is hidden first, so it also ends when data is not a CmbRechargeBody and nothing
        // further happens.
        payWayView.rechargeView.hideLoading();
        if (data instanceof CmbRechargeBody) {
            CmbRechargeBody body = ((CmbRechargeBody) data);
            // The check uses the application context, so it does not depend on
            // payWayView.activity.
            if (AppInstallChecker.isCmbAppInstalled(Constant.AppContextHolder.getContext().getApplicationContext())) {
                String pageInfo = body.getPageInfo();
                Intent intent = new Intent();
                intent.setData(Uri.parse(pageInfo));
                intent.setAction(Intent.ACTION_VIEW);
                // With a null activity the recharge result is dropped in both branches, and no
                // page is opened.
                if (payWayView.activity != null) {
                    payWayView.activity.startActivity(intent);
                }
            } else {
                if (payWayView.activity != null) {
                    // The web-page path is posted to the UI thread, while the startActivity call
                    // above is made directly.
                    payWayView.activity.runOnUiThread(new CmbRechargeRunnable(this , body));
                }
            }
        }
    }

}
