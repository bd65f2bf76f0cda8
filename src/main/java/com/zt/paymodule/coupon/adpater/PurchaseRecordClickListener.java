/*
 * Opens PurchaseRecordDetailActivity for the tapped record, started from the adapter's activity.
 * The record is passed as an extra under the key "PurchaseRecordBody".
 * PurchaseRecordAdapter.getView creates one of these listeners for each bound record row.
 */
package com.zt.paymodule.coupon.adpater;

import android.content.Intent;
import android.view.View;

import com.jalrodex.TQR.couponlib.model.vo.PurchaseRecordBody;
import com.zt.paymodule.coupon.activity.PurchaseRecordDetailActivity;

class PurchaseRecordClickListener implements View.OnClickListener {
     final PurchaseRecordAdapter adapter;
     final PurchaseRecordBody record;

     PurchaseRecordClickListener(PurchaseRecordAdapter adapter, PurchaseRecordBody record) {
         this.adapter = adapter;
         this.record = record;
     }

     @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, PurchaseRecordDetailActivity.class);
        intent.putExtra("PurchaseRecordBody", record);
        adapter.activity.startActivity(intent);
    }
}
