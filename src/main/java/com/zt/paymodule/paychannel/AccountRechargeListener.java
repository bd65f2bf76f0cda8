/*
 * Handles the reply to PayWayView.recharge. A failure shows the server message as a toast. A
 * success passes the returned order string to startPay, which starts payment on the UI thread.
 */
package com.zt.paymodule.paychannel;

import android.util.Log;

import com.belrifen.lib.OnAccountCodeListener;

class AccountRechargeListener implements OnAccountCodeListener {

    final PayWayView payWayView;

    AccountRechargeListener(PayWayView payWayView) {
        this.payWayView = payWayView;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        Log.e(PayWayView.TAG, "rechargeAccountCmb(): resultCode = " + resultCode + ", resultMsg" + resultMsg);
        payWayView.showToast(resultMsg);
        payWayView.rechargeView.hideLoading();
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object data) {
        payWayView.rechargeView.hideLoading();
        // data must be a String here, or the cast throws.
        payWayView.startPay(((String) data));
    }
}
