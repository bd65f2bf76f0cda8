/*
 * On a long press in the new screen's stop list, hands the stop at that position to the messenger
 * as the picked stop.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;

import com.zt.publicmodule.core.model.BusStop;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewAdapter;

class RecyclerItemLongClickListener implements BaseRecycleViewAdapter.RecyclerViewOnItemLongClickListener {
    final BusLineDetailNewActivity activity;

    RecyclerItemLongClickListener(BusLineDetailNewActivity busLineDetailNewActivity) {
        this.activity = busLineDetailNewActivity;
    }

    @Override
    public boolean onItemLongClickListener(View view, int i) {
        this.activity.stopMessenger.sendStopPicked((BusStop) this.activity.stopList.get(i));
        // Returning false reports the long press as not consumed.
        return false;
    }
}
