/*
 * Opens the purchase rules page in the in-app web screen when this view is tapped. The page is
 * titled with the pay protocol string.
 */
package com.zt.paymodule.coupon.activity;

import android.view.View;

import com.zt.paymodule.R;
import com.zt.paymodule.activity.JalrodexWebActivity;

class PurchaseProtocolClickListener implements View.OnClickListener{
    final PurchaseCenterDetailActivity activity;

    PurchaseProtocolClickListener(PurchaseCenterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JalrodexWebActivity.start(activity, activity.getString(R.string.pay_protocol),
                "https://h.coupon-rules.example/12463B38042F7D57/purchaseRules.html");
    }
}
