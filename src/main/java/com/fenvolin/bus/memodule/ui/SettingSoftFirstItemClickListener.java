/*
 * Click listener for the first settings row; each tap asks SettingSoftActivity to show its
 * refresh-interval picker.
 */
package com.fenvolin.bus.memodule.ui;

import android.view.View;

class SettingSoftFirstItemClickListener implements View.OnClickListener {
    final SettingSoftActivity activity;

    SettingSoftFirstItemClickListener(SettingSoftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showRefreshPicker();
    }
}
