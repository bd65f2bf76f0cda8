/*
 * Handles the home button on the purchase result screen. It does the same as the back button
 * listener: it opens the purchase center and finishes the result screen.
 */
package com.zt.paymodule.coupon.activity;

import android.content.Intent;
import android.view.View;

class CouponResultHomeClickListener implements View.OnClickListener{

    final PurchaseCouponResultActivity activity;

    CouponResultHomeClickListener(PurchaseCouponResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PurchaseCenterActivity.class);
        // With NO_HISTORY the purchase center is not kept on the back stack once it is left.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        activity.startActivity(intent);
        activity.finish();
    }
}
