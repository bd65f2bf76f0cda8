/*
 * Reloads TakeBusRecordActivity's records when the month picker closes: each reload shows the
 * waiting dialog, sets pageKey, restarts at page 1 and asks loadRecords to reset the list.
 */
package com.zt.paymodule.activity;

import android.text.TextUtils;

import com.zt.publicmodule.core.util.DateFormatUtil;
import com.zt.publicmodule.core.widget.wheelpicker.ISlideUpWheelPickerListener;

class MonthFilterListener implements ISlideUpWheelPickerListener {

    final TakeBusRecordActivity activity;

    MonthFilterListener(TakeBusRecordActivity recordActivity) {
        activity = recordActivity;
    }

    @Override
    public void onItemSelected(int i) {

    }

    @Override
    public void onCancel() {
        activity.dialogWaiting.show();
        // Cancelling clears the month key, so the reload runs with pageKey null instead of a
        // chosen month.
        activity.pageKey = null;
        activity.pageNum = 1;
        activity.loadRecords(true);
    }

    @Override
    public void onFinished(String formatter, int index) {
        // An empty picker value leaves the current filter and records untouched.
        if (!TextUtils.isEmpty(formatter)) {
            activity.dialogWaiting.show();
            activity.pageKey = DateFormatUtil.formatDate(formatter);
            activity.pageNum = 1;
            activity.loadRecords(true);
        }
    }
}
