/*
 * Opens the payment detail screen for a tapped order row. The order's trade number, channel,
 * amount, date, serial number and status are sent as intent extras.
 */
package com.zt.paymodule.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrodex.TQR.accountcodelib.model.info.PaymentOrderInfo;

class CheckListItemClickListener implements AdapterView.OnItemClickListener {
    final CheckListActivity activity;
    CheckListItemClickListener(CheckListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The list holds day headers between the orders, so the row is read from the list itself;
        // header rows open nothing.
        Object item = parent.getItemAtPosition(pos);
        // Taps are ignored while the activity holds no orders at all.
        if (this.activity.orders.size() > 0) {
            if (item instanceof PaymentOrderInfo) {
                PaymentOrderInfo orderInfo = (PaymentOrderInfo) item;
                Intent intent = new Intent(this.activity, CheckDetailActivity.class);
                // These extra keys are the names CheckDetailActivity reads back. The amount is
                // passed as given by getTranAmtYuan.
                intent.putExtra("outTradeNo", orderInfo.getOutTradeNo());
                intent.putExtra("payChannel", orderInfo.getPayChannel());
                intent.putExtra("tranAmtYuan", orderInfo.getTranAmtYuan());
                intent.putExtra("tranDate", orderInfo.getTranDate());
                intent.putExtra("tranSno", orderInfo.getTranSno());
                intent.putExtra("tranStat", orderInfo.getTranStat());

                this.activity.startActivity(intent);
            }
        }
    }
}
