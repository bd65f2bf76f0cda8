/*
 * On a tap in the new screen's stop list, records the tapped position as lastIndex and hands the
 * stop at that position to the messenger for its details.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;

import com.zt.publicmodule.core.model.BusStop;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewAdapter;

class RecyclerItemClickListener implements BaseRecycleViewAdapter.RecyclerViewOnItemClickListener {
    final BusLineDetailNewActivity activity;

    RecyclerItemClickListener(BusLineDetailNewActivity busLineDetailNewActivity) {
        this.activity = busLineDetailNewActivity;
    }

    @Override
    public void onItemClickListener(View view, int i) {
        this.activity.lastIndex = i;
        // The position indexes stopList directly, so the list must match what the recycler shows.
        this.activity.stopMessenger.sendStopDetails((BusStop) this.activity.stopList.get(i));
    }
}
