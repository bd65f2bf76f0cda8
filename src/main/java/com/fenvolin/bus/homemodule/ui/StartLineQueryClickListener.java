/*
 * Toggles the wait reminder on the older line-detail screen, but only once a stop is selected;
 * otherwise a notice is shown.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;

import com.zt.publicmodule.core.widget.NoticeDialog;

class StartLineQueryClickListener implements View.OnClickListener {
    final BusLineDetailActivity activity;

    StartLineQueryClickListener(BusLineDetailActivity busLineDetailActivity) {
        this.activity = busLineDetailActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.currentStop == null) {
            NoticeDialog.show(this.activity, "请先选择站点", false);
        } else {
            this.activity.toggleRemind();
        }
    }
}
