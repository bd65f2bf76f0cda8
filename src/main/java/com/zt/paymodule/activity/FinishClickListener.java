/*
 * Calls finish on TakeBusNewActivity when its view is clicked, so the system shows the previous
 * activity, if any.
 */
package com.zt.paymodule.activity;

import android.view.View;

/**
 * 结束当前界面点击事件
 */
class FinishClickListener implements View.OnClickListener {

    final TakeBusNewActivity activity;

    FinishClickListener(TakeBusNewActivity newActivity) {
        activity = newActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
