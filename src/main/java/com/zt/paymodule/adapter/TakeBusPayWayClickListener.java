/*
 * Closes the adapter's dialog and asks the TakeBusRecordDetailActivity to pay again through the
 * channel id of the pay way at the stored position. The adapter's context must be that activity.
 */
package com.zt.paymodule.adapter;

import android.view.View;

import com.zt.paymodule.activity.TakeBusRecordDetailActivity;

class TakeBusPayWayClickListener implements View.OnClickListener {
    final PayAgainWayAdapter adapter;
    final int position;

    TakeBusPayWayClickListener(PayAgainWayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.dialog.dismiss();
        ((TakeBusRecordDetailActivity)adapter.context).againPay(adapter.payWays.get(position).getChannelId());
    }
}
