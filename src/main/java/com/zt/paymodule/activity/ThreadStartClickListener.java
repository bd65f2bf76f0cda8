/*
 * Each click starts a new thread running CardReceiveTask, so repeated clicks can leave several
 * tasks running side by side.
 */
package com.zt.paymodule.activity;

import android.view.View;

/**
 * 乘车页面启动摁钮的执行响应控件
 */
class ThreadStartClickListener implements View.OnClickListener {
    final TakeBusActivity activity;

    ThreadStartClickListener(TakeBusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new Thread(new CardReceiveTask(this)).start();
    }
}
