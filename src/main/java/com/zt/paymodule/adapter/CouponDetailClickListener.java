/*
 * Opens the coupon detail screen for one coupon group when its view is clicked, passing the
 * adapter's activity, the body's group coupon id and the fixed value 12.
 */
package com.zt.paymodule.adapter;

import android.view.View;

import com.jalrodex.TQR.couponlib.model.vo.CouponCommonBody;
import com.zt.paymodule.activity.JalrodexCouponDetaiActivity;

class CouponDetailClickListener implements View.OnClickListener {
    final CouponListAdapter adapter;
    final CouponCommonBody body;

    CouponDetailClickListener(CouponListAdapter adapter, CouponCommonBody body) {
        this.adapter = adapter;
        this.body = body;
    }

    @Override
    public void onClick(View v) {
        JalrodexCouponDetaiActivity.start(adapter.activity, body.getGroupCouponId(), 12);
    }
}
