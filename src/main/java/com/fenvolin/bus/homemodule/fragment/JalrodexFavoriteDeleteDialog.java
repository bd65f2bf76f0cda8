/*
 * Handles confirmation of deleting a favorite picked by long press in JalrodexFavoriteFragment. It
 * fetches the line at the stored adapter position and scans the remindMap. For every key matching
 * that line and stop, it cancels the notification and removes the key. It then deletes the
 * favorite from the database and reloads the list. Last, it sets the line's reminder off, writes
 * it with updateCollected and passes it to ArrivalService.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fenvolin.bus.homemodule.service.ArrivalService;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.model.BusLineCollected;
import com.zt.publicmodule.core.widget.CustomDialog;

import java.util.Map;

class JalrodexFavoriteDeleteDialog implements CustomDialog.DialogListenerImpl{

    final int position;
    final JalrodexFavoriteItemLongClickListener outer;

    JalrodexFavoriteDeleteDialog(JalrodexFavoriteItemLongClickListener outer, int position){
        this.outer=outer;
        this.position=position;
    }

    @Override
    public void confirm() {
        // Read when the dialog is confirmed, not at long-press time, so the item is whatever the
        // adapter holds at that position then.
        BusLineCollected busLine = (BusLineCollected) outer.jalrodexFavoriteFragment.adapter.getmData().get(position);
        // keys have the form "notificationId,lineId,stopId"
        for (Map.Entry entry :
                Constant.ActivityStack.remindMap.entrySet()) {
            // Same parsing as the cancel-reminder dialogs: key "3,12,45" yields "12,45" and
            // notification id 3.
            String busLineString = ((String) entry.getKey()).split(",")[1] + "," + ((String) entry.getKey()).split(",")[2];
            if (busLineString.equals(busLine.getLineId()
                    + "," + busLine.getStopId())) {
                NotificationManager mNotificationManager = (NotificationManager) outer.jalrodexFavoriteFragment.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(Integer.valueOf(((String) entry.getKey()).split(",")[0]));
                // There is no break here, unlike the cancel dialogs, so every matching key is
                // processed.
                Constant.ActivityStack.removeRemind((String) entry.getKey());
            }
        }
        DatabaseDao.deleteCollected(outer.jalrodexFavoriteFragment.databaseHelper, busLine);
        outer.jalrodexFavoriteFragment.presenter.loadFavorites();
        busLine.setOpenService(false);
        DatabaseDao.updateCollected(outer.jalrodexFavoriteFragment.databaseHelper, busLine);
        Intent intent = new Intent(outer.jalrodexFavoriteFragment.getActivity(), ArrivalService.class);
        intent.putExtra("remind", busLine);
        outer.jalrodexFavoriteFragment.getActivity().startService(intent);
    }
}
