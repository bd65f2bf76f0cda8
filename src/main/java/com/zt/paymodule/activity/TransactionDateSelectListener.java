package com.zt.paymodule.activity;

import android.util.Log;

import com.zt.publicmodule.core.util.DateFormatUtil;
import com.zt.publicmodule.core.widget.wheelpicker.ISlideUpWheelPickerListener;

class TransactionDateSelectListener implements ISlideUpWheelPickerListener {

    final BelriFenTransactionListActivity activity;

    TransactionDateSelectListener(BelriFenTransactionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public void onFinished(String selectDate, int position) {
        Log.d(BelriFenTransactionListActivity.TAG, selectDate);
        // Setting hasMore makes the next successful load drop the current items before showing
        // records for the chosen date, from its first page.
        activity.hasMore = true;
        activity.page = 1;
        activity.waitingDialog.show();
        // The picker's date string is converted with DateFormatUtil before it is stored as the
        // query date.
        activity.selectedDate = DateFormatUtil.formatDate(selectDate);
        activity.loadTransactions();
    }

    @Override
    public void onCancel() {

    }
}
