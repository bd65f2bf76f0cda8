/*
 * Opens the trip record list via TakeBusRecordActivity.start, passing TakeBusNewActivity as the
 * starting context.
 */
package com.zt.paymodule.activity;

import android.view.View;

/**
 * 乘车记录点击事件
 */
class RecordClickListener implements View.OnClickListener {

    final TakeBusNewActivity activity;

    RecordClickListener(TakeBusNewActivity newActivity) {
        activity = newActivity;
    }

    @Override
    public void onClick(View v) {
        TakeBusRecordActivity.start(activity);
    }
}
