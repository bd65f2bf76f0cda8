/*
 * Close button for TakeBusActivity; a click finishes the activity without touching cardNumber or
 * any other state.
 */
package com.zt.paymodule.activity;

import android.view.View;

/**
 * 刷卡乘车 - 关闭按钮的执行响应方式
 */

class TakeBusFinishListener implements View.OnClickListener {

    final TakeBusActivity activity;

    TakeBusFinishListener(TakeBusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
