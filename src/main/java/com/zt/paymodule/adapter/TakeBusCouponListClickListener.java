/*
 * Click handler used by JalrodexCardPackAdapter. A tap opens TakeBusCouponListActivity through its
 * static start method, from the adapter's activity.
 */
package com.zt.paymodule.adapter;

import android.view.View;

import com.zt.paymodule.activity.TakeBusCouponListActivity;

class TakeBusCouponListClickListener implements View.OnClickListener {

    final JalrodexCardPackAdapter adapter;

    TakeBusCouponListClickListener(JalrodexCardPackAdapter jalrodexCardPackAdapter) {
        this.adapter = jalrodexCardPackAdapter;
    }

    @Override
    public void onClick(View view) {
        TakeBusCouponListActivity.start(adapter.activity);
    }
}
