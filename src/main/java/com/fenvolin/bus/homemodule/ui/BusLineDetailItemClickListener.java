package com.fenvolin.bus.homemodule.ui;

import android.view.View;
import android.widget.AdapterView;

import com.zt.publicmodule.core.model.BusStop;

/**
 * 站点列表点击监听
 */
class BusLineDetailItemClickListener implements AdapterView.OnItemClickListener{

    final BusLineDetailActivity activity;
    BusLineDetailItemClickListener(BusLineDetailActivity activity){
        this.activity=activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectedPosition is set before the messenger call. position must index stopList, so the
        // list and adapter must stay in the same order.
        activity.selectedPosition = position;
        activity.messenger.sendStopSelected((BusStop) activity.stopList.get(position));
    }
}
