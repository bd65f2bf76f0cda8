/*
 * Click handler on the coupon list screen that opens the purchase center through
 * PurchaseCenterActivity.launch, passing the list activity as context.
 */
package com.zt.paymodule.activity;

import android.view.View;

import com.zt.paymodule.coupon.activity.PurchaseCenterActivity;

class PurchaseCenterClickListener implements View.OnClickListener {

    final TakeBusCouponListActivity activity;

    PurchaseCenterClickListener(TakeBusCouponListActivity couponListActivity) {
        activity = couponListActivity;
    }

    @Override
    public void onClick(View v) {
        PurchaseCenterActivity.launch(activity);
    }
}
