/*
 * Submit button on RealNameActivity; each click calls submitRealName and makes no checks of its
 * own.
 */
package com.zt.paymodule.activity;

import android.view.View;

/**
 * 实名认证 - 提交按钮的事件处理
 */
class SubmitClickListener implements View.OnClickListener{

    final RealNameActivity activity;

    SubmitClickListener(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitRealName();
    }
}
