/*
 * Applies the result of a pay mode switch on the UI thread; the message is always shown and the
 * waiting dialog is always closed.
 */
package com.zt.paymodule.activity;

import com.zt.paymodule.ridingcode.AccountStore;
import com.zt.paymodule.ridingcode.RidingCodeHelper;
import com.zt.publicmodule.core.util.ToastUtil;

class PayAuthResultTask implements Runnable {

    final SetPaymentModeCallback parent;
    final String message;
    final String resultCode;

    PayAuthResultTask(SetPaymentModeCallback parent, String message, String resultCode) {
        this.parent = parent;
        this.message = message;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        ToastUtil.show(message);
        parent.activity.waitingDialog.dismiss();
        // Only the "00000" code saves the mode. A payType other than "1" or "2" saves nothing but
        // still refreshes the screen and posts the coupon QR refresh event.
        if ("00000".equals(resultCode)) {
            if (parent.payType.equals("1")) {
                AccountStore.getInstance(parent.activity).savePayMode("1");
            } else if (parent.payType.equals("2")) {
                AccountStore.getInstance(parent.activity).savePayMode("2");
            }
            parent.activity.refreshPayModeState();
            RidingCodeHelper.postRefreshCouponQrEvent();
        }
    }
}
