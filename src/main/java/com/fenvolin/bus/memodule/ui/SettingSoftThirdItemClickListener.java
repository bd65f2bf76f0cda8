/*
 * Click listener for the third settings row; each tap asks SettingSoftActivity to show its
 * ringtone picker.
 */
package com.fenvolin.bus.memodule.ui;

import android.view.View;

class SettingSoftThirdItemClickListener implements View.OnClickListener {
    final SettingSoftActivity activity;

    SettingSoftThirdItemClickListener(SettingSoftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showRingPicker();
    }
}
