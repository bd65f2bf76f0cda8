/*
 * Handles the confirm button of the dialog that turns off a wait reminder on the older line-detail
 * screen. It finds the reminder entry for the collected line and stop, cancels its notification
 * and removes it from the shared reminder map. It then marks the collected record as off, stores
 * its current stop order, saves it, passes it to ArrivalService and switches the clock icon and
 * text colour to the off look.
 */
package com.fenvolin.bus.homemodule.ui;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.service.ArrivalService;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.widget.CustomDialog;

import java.util.Map;

class CancelRemindDialogListener implements CustomDialog.DialogListenerImpl {
    final BusLineDetailActivity activity;

    CancelRemindDialogListener(BusLineDetailActivity busLineDetailActivity) {
        this.activity = busLineDetailActivity;
    }

    @Override
    public void confirm() {
        // Reminder keys have the form "notificationId,lineId,stopId"
        for (Map.Entry entry : Constant.ActivityStack.remindMap.entrySet()) {
            // Line id and stop id are joined with a comma before comparing. For example, key "7,12,3"
            // compares "12,3". Only the first match is cancelled.
            if ((((String) entry.getKey()).split(",")[1] + "," + ((String) entry.getKey()).split(",")[2]).equals(this.activity.collectedLine.getLineId() + "," + this.activity.collectedLine.getStopId())) {
                ((NotificationManager) this.activity.getSystemService("notification")).cancel(Integer.valueOf(((String) entry.getKey()).split(",")[0]).intValue());
                // Breaking right after removal means the map is not iterated again after it has
                // been changed.
                Constant.ActivityStack.removeRemind((String) entry.getKey());
                break;
            }
        }
        // These steps run even when no key matched, so the saved record is turned off either way.
        this.activity.collectedLine.setOpenService(false);
        // The order of the currently selected stop is written into the record before it is saved
        // and sent.
        this.activity.collectedLine.setOrder(this.activity.currentStop.getOrder());
        this.activity.remindText.setTextColor(Color.parseColor("#444c59"));
        DatabaseDao.updateCollected(this.activity.database, this.activity.collectedLine);
        // ArrivalService is started with the record as the "remind" extra after openService has
        // been set to false.
        Intent intent = new Intent(this.activity, ArrivalService.class);
        intent.putExtra("remind", this.activity.collectedLine);
        this.activity.startService(intent);
        this.activity.clockIcon.setImageResource(R.drawable.bg_remind_off);
        Toast.makeText(this.activity, "候车提醒已关闭", 0).show();
    }
}
