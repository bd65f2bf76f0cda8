/*
 * Opens the refund-application screen for one purchase record when clicked. The record captured at
 * construction is passed under the "PurchaseRecordBody" extra, the same key the record detail page
 * reads and forwards.
 */
package com.zt.paymodule.coupon.activity;

import android.content.Intent;
import android.view.View;

import com.jalrodex.TQR.couponlib.model.vo.PurchaseRecordBody;

class AftersaleApplyClickListener implements View.OnClickListener {
    final AftersaleHelpActivity activity;
    final PurchaseRecordBody body;
    AftersaleApplyClickListener(AftersaleHelpActivity activity, PurchaseRecordBody body) {
        this.activity = activity;
        this.body = body;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ApplyRefundActivity.class);
        intent.putExtra("PurchaseRecordBody", body);
        activity.startActivity(intent);
    }
}
