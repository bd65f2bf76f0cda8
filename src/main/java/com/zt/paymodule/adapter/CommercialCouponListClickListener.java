/*
 * Click handler used by JalrodexCardPackAdapter. A tap opens CommericalCouponListActivity, started
 * from the adapter's activity.
 */
package com.zt.paymodule.adapter;

import android.view.View;

import com.zt.paymodule.activity.CommericalCouponListActivity;

class CommercialCouponListClickListener implements View.OnClickListener {

    final JalrodexCardPackAdapter adapter;

    CommercialCouponListClickListener(JalrodexCardPackAdapter jalrodexCardPackAdapter) {
        this.adapter = jalrodexCardPackAdapter;
    }

    @Override
    public void onClick(View view) {
        CommericalCouponListActivity.start(adapter.activity);
    }
}
