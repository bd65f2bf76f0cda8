/*
 * Receives the outcome of payment on the buy screen. On success it opens the result screen, posts
 * the coupon buy success event and shows a payment-success toast.
 */
package com.zt.paymodule.coupon.activity;

import com.zt.paymodule.R;
import com.zt.paymodule.model.PayInterface;
import com.zt.paymodule.ridingcode.RidingCodeHelper;
import com.zt.publicmodule.core.util.ToastUtil;

class PurchasePayCallback implements PayInterface{
    final PurchaseCenterBuyActivity activity;

    PurchasePayCallback(PurchaseCenterBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.goToResult();
        RidingCodeHelper.postCouponBuySuccessEvent();
        ToastUtil.show(activity.getString(R.string.pay_success));
    }

    @Override
    public void onFailed() {

    }
}
