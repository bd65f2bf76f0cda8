/*
 * Click handler that closes the bus line detail screen by calling finish on the activity it was
 * built with.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;

/**
 * 关闭界面监听
 */
class BusLineDetailCloseListener implements View.OnClickListener{

    final BusLineDetailActivity activity;
    BusLineDetailCloseListener(BusLineDetailActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
