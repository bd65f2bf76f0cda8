package com.fenvolin.bus.homemodule.ui;

import android.view.View;
import android.widget.AdapterView;

import com.zt.publicmodule.core.model.BusStop;

/**
 * 站点列表长按监听
 */
class BusLineDetailItemLongClickListener implements AdapterView.OnItemLongClickListener{

    final BusLineDetailActivity activity;
    BusLineDetailItemLongClickListener(BusLineDetailActivity activity){
        this.activity=activity;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Long press unmarks the stop at this position. Returning true reports
        // the press as consumed.
        activity.messenger.sendStopRemoveMark((BusStop) activity.stopList.get(position));
        return true;
    }
}
