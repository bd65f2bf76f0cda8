/*
 * Applies the outcome of a coupon request to the view. A success code with a non-empty payload
 * loads the coupon image from that payload. Otherwise a non-empty result code goes to the task's
 * error handling and an empty one shows the coupon exception. In both failure cases the slide
 * control is enabled again.
 */
package com.zt.paymodule.ridingcode;

import android.text.TextUtils;

import com.zt.paymodule.net.PayConstants;

class AuthResultRunnable implements Runnable {

    final String resultCode;
    final String payload;
    final CouponApplyListener owner;

    AuthResultRunnable(CouponApplyListener owner, String resultCode, String payload) {
        this.owner = owner;
        this.resultCode = resultCode;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (TextUtils.equals(PayConstants.successCode, resultCode) && !TextUtils.isEmpty(payload)) {
            owner.callback.task.view.loadCouponImage(payload);
        } else {
            if (!TextUtils.isEmpty(resultCode)) {
                owner.callback.task.handleApplyError(resultCode);
            } else {
                owner.callback.task.view.showCouponException();
            }
            owner.callback.task.view.enableSlide();
        }
    }
}
