/*
 * Click listener for the second settings row; each tap asks SettingSoftActivity to show its
 * station-reminder picker.
 */
package com.fenvolin.bus.memodule.ui;

import android.view.View;

class SettingSoftSecondItemClickListener implements View.OnClickListener {
    final SettingSoftActivity activity;

    SettingSoftSecondItemClickListener(SettingSoftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showRemindPicker();
    }
}
