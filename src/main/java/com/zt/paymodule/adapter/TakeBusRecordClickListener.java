/*
 * Click handler for one TakeBusRecordAdapter row. It builds an explicit Intent for
 * TakeBusRecordDetailActivity, attaches the row's record and starts the detail screen from the
 * adapter's activity.
 */
package com.zt.paymodule.adapter;

import android.content.Intent;
import android.view.View;

import com.zt.paymodule.activity.TakeBusRecordDetailActivity;
import com.zt.paymodule.model.TakeBusRecord;

class TakeBusRecordClickListener implements View.OnClickListener {

    final TakeBusRecordAdapter adapter;
    final TakeBusRecord record;

    TakeBusRecordClickListener(TakeBusRecordAdapter takeBusRecordAdapter, TakeBusRecord takeBusRecord) {
        this.adapter = takeBusRecordAdapter;
        this.record = takeBusRecord;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, TakeBusRecordDetailActivity.class);
        // The detail screen must read the record back under this same "TakeBusRecord" key. Putting
        // an object extra requires TakeBusRecord to be Serializable or Parcelable.
        intent.putExtra("TakeBusRecord", record);
        adapter.activity.startActivity(intent);
    }
}
