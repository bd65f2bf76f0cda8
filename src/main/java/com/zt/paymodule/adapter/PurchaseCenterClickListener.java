/*
 * Click handler used by JalrodexCardPackAdapter. A tap opens PurchaseCenterActivity through its
 * static launch method, from the adapter's activity.
 */
package com.zt.paymodule.adapter;

import android.view.View;

import com.zt.paymodule.coupon.activity.PurchaseCenterActivity;

class PurchaseCenterClickListener implements View.OnClickListener {

    final JalrodexCardPackAdapter adapter;

    PurchaseCenterClickListener(JalrodexCardPackAdapter jalrodexCardPackAdapter) {
        this.adapter = jalrodexCardPackAdapter;
    }

    @Override
    public void onClick(View view) {
        PurchaseCenterActivity.launch(adapter.activity);
    }
}
