/*
 * Handles the reply to rechargeWeixinH5. A failure toasts the server message and hides loading. A
 * success hides loading and posts the returned string to the view through showOnView.
 */
package com.zt.paymodule.paychannel;

import android.util.Log;

import com.belrifen.lib.OnAccountCodeListener;

class WeixinRechargeListener implements OnAccountCodeListener {
    final PayWayView payWayView;

    WeixinRechargeListener(PayWayView payWayView) {
        this.payWayView = payWayView;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        Log.e(PayWayView.TAG, "rechargeAccountWeixin(): resultCode = " + resultCode + ", resultMsg" + resultMsg);
        payWayView.showToast(resultMsg);
        payWayView.rechargeView.hideLoading();
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object data) {
        payWayView.rechargeView.hideLoading();
        // data must be a String, and showWeixinH5 receives it as is.
        payWayView.showOnView(((String) data));
    }
}
