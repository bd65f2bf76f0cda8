/*
 * Guards the remind toggle of BusLineDetailNewActivity: a click calls toggleRemind only when
 * currentStop is set, and otherwise shows a notice dialog with false as its third argument.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;

import com.zt.publicmodule.core.widget.NoticeDialog;

class BusLineStopSelectClickListener implements View.OnClickListener {
    final BusLineDetailNewActivity activity;

    BusLineStopSelectClickListener(BusLineDetailNewActivity busLineDetailNewActivity) {
        this.activity = busLineDetailNewActivity;
    }

    @Override
    public void onClick(View view) {
        // toggleRemind needs a current stop. Without one, the dialog is shown instead.
        if (activity.currentStop == null) {
            NoticeDialog.show(activity, "请先选择站点", false);
            return;
        }
        activity.toggleRemind();
    }
}
