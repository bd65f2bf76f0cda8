/*
 * Sends the stop at the clicked position on the older line-detail screen to the messenger as the
 * selected stop; the position indexes the adapter's stop list directly.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;
import android.widget.AdapterView;

import com.zt.publicmodule.core.model.BusStop;

class StopItemClickListener implements AdapterView.OnItemClickListener {
    final BusLineDetailActivity activity;

    StopItemClickListener(BusLineDetailActivity busLineDetailActivity) {
        this.activity = busLineDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.messenger.sendStopSelected((BusStop) this.activity.adapter.getStops().get(i));
    }
}
