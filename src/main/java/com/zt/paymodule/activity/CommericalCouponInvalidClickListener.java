/*
 * Click handler that opens the invalid coupon list screen and passes 2 as its couponType extra.
 */
package com.zt.paymodule.activity;

import android.content.Intent;
import android.view.View;

class CommericalCouponInvalidClickListener implements View.OnClickListener {
    final CommericalCouponListActivity activity;
    CommericalCouponInvalidClickListener(CommericalCouponListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, InvaildCouponListActivity.class);
        intent.putExtra("couponType", 2);
        this.activity.startActivity(intent);
    }
}
