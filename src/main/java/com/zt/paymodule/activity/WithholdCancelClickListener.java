/*
 * Cancel button in PayWithNoPassActivity. It cancels the activity's dialog, so any cancel listener
 * set on that dialog also runs.
 */
package com.zt.paymodule.activity;

import android.view.View;

/**
 * 小额免密 - 取消按钮的点击事件
 */
class WithholdCancelClickListener implements View.OnClickListener{

    final PayWithNoPassActivity activity;

    WithholdCancelClickListener(PayWithNoPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.cancel();
    }
}
