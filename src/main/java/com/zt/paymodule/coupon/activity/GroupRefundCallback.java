/*
 * Handles the last step of the group refund chain, which GroupRefundAuthCallback starts with the
 * signed refund request.
 */
package com.zt.paymodule.coupon.activity;

import com.jalrodex.TQR.couponlib.api.BodyCallBack;
import com.jalrodex.TQR.couponlib.model.bo.ResultData;
import com.zt.paymodule.ridingcode.RidingCodeHelper;

class GroupRefundCallback implements BodyCallBack{
    final GroupRefundAuthCallback authCallback;

    GroupRefundCallback(GroupRefundAuthCallback authCallback) {
        this.authCallback = authCallback;
    }

    /**
     * On success it shows the refund dialog and marks the screen to return to the records list. It
     * then posts the same coupon success event that PurchasePayCallback posts after a purchase.
     */
    public void onRefundSuccess(ResultData<String> data) {
        authCallback.owner.activity.showRefundSuccessDialog();
        authCallback.owner.activity.setReturnToRecords(true);
        RidingCodeHelper.postCouponBuySuccessEvent();
    }

    @Override
    public void onSuccess(Object data) {
        // The body callback passes an untyped result, which is cast to the String result type of
        // this request.
        onRefundSuccess((ResultData<String>) data);
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onFailed(String message) {
    }
}
