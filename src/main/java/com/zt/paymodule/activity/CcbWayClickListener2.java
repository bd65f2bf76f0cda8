/*
 * Click handler for one pay-way row in the detail activity's adapter: closes the picker dialog
 * first, then reports the chosen way's id to onPayWaySelected.
 */
package com.zt.paymodule.activity;

import android.view.View;

import com.zt.paymodule.model.CcbWay;

class CcbWayClickListener2 implements View.OnClickListener {

    final TakeBusRecordDetailActivity.CcbWayAdapter adapter;
    final CcbWay way;

    CcbWayClickListener2(TakeBusRecordDetailActivity.CcbWayAdapter wayAdapter, CcbWay ccbWay) {
        adapter = wayAdapter;
        way = ccbWay;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.pickerDialog.dismiss();
        adapter.activity.onPayWaySelected(way.getId());
    }
}
