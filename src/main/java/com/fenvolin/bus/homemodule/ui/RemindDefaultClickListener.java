/*
 * Resets the reminder sound to the default: the name label shows the default text, the default
 * ring view is hidden, and any playing sound stops.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;

/**
 * 点击默认铃声后执行
 */
class RemindDefaultClickListener implements View.OnClickListener{

    final RemindSettingsActivity activity;
    RemindDefaultClickListener(RemindSettingsActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.soundNameView.setText("默认提示音");
        activity.defaultRingView.setVisibility(View.GONE);
        activity.stopSound();
    }
}
