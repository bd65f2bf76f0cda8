/*
 * Opens InvaildCouponListActivity from the coupon list screen, passing couponType in the intent.
 */
package com.zt.paymodule.activity;

import android.content.Intent;
import android.view.View;

/**
 * 失效优惠券点击事件
 */
class InvalidCouponClickListener implements View.OnClickListener {

    final TakeBusCouponListActivity activity;

    InvalidCouponClickListener(TakeBusCouponListActivity couponListActivity) {
        activity = couponListActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, InvaildCouponListActivity.class);
        // The value is put as an int, so the receiver has to read it with getIntExtra.
        intent.putExtra("couponType", 1);
        activity.startActivity(intent);
    }
}
