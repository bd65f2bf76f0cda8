/*
 * Opens BelriFenTransactionDetailActivity for one payment order when clicked. It passes the
 * amount, serial number, status label, date and pay channel as intent extras. The label comes from
 * the adapter's getTranStatusText, and the adapter's context must be an Activity, since it is cast
 * before startActivity.
 */
package com.zt.paymodule.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrifen.lib.model.info.PaymentOrderInfo;
import com.zt.paymodule.activity.BelriFenTransactionDetailActivity;

class TransactionDetailClickListener implements View.OnClickListener {
    final TransactionRecordAdapter adapter;
    final PaymentOrderInfo info;

    TransactionDetailClickListener(TransactionRecordAdapter adapter, PaymentOrderInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, BelriFenTransactionDetailActivity.class);
        intent.putExtra("tran_amount", info.getTranAmtYuan());
        intent.putExtra("tran_no", info.getTranSno());
        intent.putExtra("tran_status", adapter.getTranStatusText(info.getTranStat()));
        intent.putExtra("tran_time", info.getTranDate());
        intent.putExtra("pay_mode", info.getPayChannel());
        ((Activity)adapter.context).startActivity(intent);
    }
}
