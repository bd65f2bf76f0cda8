/*
 * Click handler bound to one coupon shown by JalrodexCardPackAdapter. A tap opens
 * JalrodexCouponDetaiActivity for that coupon's group coupon id, started from the adapter's
 * activity.
 */
package com.zt.paymodule.adapter;

import android.view.View;

import com.jalrodex.TQR.couponlib.model.vo.CouponCommonBody;
import com.zt.paymodule.activity.JalrodexCouponDetaiActivity;

class CouponDetailClickListener2 implements View.OnClickListener {

    final JalrodexCardPackAdapter adapter;
    final CouponCommonBody coupon;

    CouponDetailClickListener2(JalrodexCardPackAdapter jalrodexCardPackAdapter, CouponCommonBody couponCommonBody) {
        this.adapter = jalrodexCardPackAdapter;
        this.coupon = couponCommonBody;
    }

    @Override
    public void onClick(View view) {
        // The 12 goes unchanged to the detail screen's start method, which defines what it means.
        JalrodexCouponDetaiActivity.start(adapter.activity, coupon.getGroupCouponId(), 12);
    }
}
