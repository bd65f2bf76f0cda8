/*
 * Close button for RideActivity; each click only finishes the activity.
 */
package com.zt.paymodule.activity;

import android.view.View;

/**
 * 乘车页面关闭事件响应
 */
class RideFinishListener implements View.OnClickListener {
    final RideActivity activity;

    RideFinishListener(RideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
