/*
 * Opens the coupon detail screen for the coupon at a stored list position, choosing the last
 * argument by that coupon's count: 11 when the count is zero, 0 otherwise.
 */
package com.zt.paymodule.adapter;

import android.view.View;

import com.zt.paymodule.activity.JalrodexCouponDetaiActivity;

class InvalidCouponClickListener implements View.OnClickListener {
    final InvaildCouponListAdapter adapter;
    final int position;

    InvalidCouponClickListener(InvaildCouponListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The coupon is looked up at click time, so the click acts on whatever the adapter's list
        // holds at this position then.
        if(adapter.coupons.get(position).getCouponCount() == 0){
            JalrodexCouponDetaiActivity.start(adapter.activity,adapter.coupons.get(position).getGroupCouponId(), 11);
        }else {
            JalrodexCouponDetaiActivity.start(adapter.activity,adapter.coupons.get(position).getGroupCouponId(), 0);
        }
    }
}
