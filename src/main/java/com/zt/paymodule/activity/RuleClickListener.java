/*
 * Opens the coupon usage rules page in JalrodexWebActivity, passing a fixed title and a fixed
 * address, from the coupon list screen.
 */
package com.zt.paymodule.activity;

import android.view.View;

class RuleClickListener implements View.OnClickListener {

    final TakeBusCouponListActivity activity;

    RuleClickListener(TakeBusCouponListActivity couponListActivity) {
        activity = couponListActivity;
    }

    @Override
    public void onClick(View v) {
        JalrodexWebActivity.start(activity, "使用规则", "https://h.buspay.example/12463B38042F7D57/ruleDescription.html");
    }
}
