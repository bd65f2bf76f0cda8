/*
 * Refresh button handler that hands each click to the activity's postDelayedTask; nothing else
 * happens here.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;

/**
 * 刷新点击事件监听
 */
class NearbyStopRefreshListener implements View.OnClickListener{

    final NearbyStopActivity activity;
    NearbyStopRefreshListener(NearbyStopActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.postDelayedTask();
    }
}
