/*
 * Starts the purchase when the buy button is tapped by having the buy screen request a purchase
 * signature first.
 */
package com.zt.paymodule.coupon.activity;

import android.view.View;

class PurchaseBuyClickListener implements View.OnClickListener{
    final PurchaseCenterBuyActivity activity;

    PurchaseBuyClickListener(PurchaseCenterBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestPurchaseSign();
    }
}
