/*
 * Handles the password-free payment result on the UI thread. The waiting dialog always closes;
 * only a code of "00000" shows the server message, posts a coupon QR refresh event and finishes
 * PayWithNoPassActivity.
 */
package com.zt.paymodule.activity;

import com.zt.paymodule.ridingcode.RidingCodeHelper;
import com.zt.publicmodule.core.util.ToastUtil;

/**
 * 小额免密 - 验证成功之后做的事情
 */
class PayWithNoPassSuccessRunnable implements Runnable{

    final CloseWithholdCallback activity;
    final String code;
    final String message;

    PayWithNoPassSuccessRunnable(CloseWithholdCallback activity, String code, String message) {
        this.activity = activity;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        activity.activity.waitingDialog.dismiss();
        // Any other code returns silently and leaves the screen open.
        if (!"00000".equals(code)) {
            return;
        }

        ToastUtil.show(message);

        RidingCodeHelper.postRefreshCouponQrEvent();

        activity.activity.finish();
    }
}
