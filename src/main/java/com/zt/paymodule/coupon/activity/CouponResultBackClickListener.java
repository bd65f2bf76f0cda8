/*
 * Handles the back button on the purchase result screen by opening the purchase center and then
 * finishing the result screen.
 */
package com.zt.paymodule.coupon.activity;

import android.content.Intent;
import android.view.View;

class CouponResultBackClickListener implements View.OnClickListener{
    final PurchaseCouponResultActivity activity;

    CouponResultBackClickListener(PurchaseCouponResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PurchaseCenterActivity.class);
        // NO_HISTORY keeps the purchase center off the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        activity.startActivity(intent);
        activity.finish();
    }
}
