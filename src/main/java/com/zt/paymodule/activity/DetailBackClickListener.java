/*
 * Click handler on the record detail screen; each click calls the activity's queryPayWays.
 */
package com.zt.paymodule.activity;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {

    final TakeBusRecordDetailActivity activity;

    DetailBackClickListener(TakeBusRecordDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.queryPayWays();
    }
}
