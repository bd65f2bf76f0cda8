/*
 * Deletes a favourite from the AdapterView-based list once the user confirms. Every arrival
 * notification matching the item's line and stop is cancelled and removed from
 * Constant.ActivityStack.remindMap, and the stored row is deleted. The presenter then refreshes,
 * and the item goes to ArrivalService with its open-service flag cleared.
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
import java.util.Set;

class FavoriteDeleteListener implements CustomDialog.DialogListenerImpl {

    final FavoriteLongClickListener owner;
    final int position;

    FavoriteDeleteListener(FavoriteLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void confirm() {
        // The list has a header row, so the data index is one less than the position
        BusLineCollected item = (BusLineCollected) owner.fragment.adapter.getBusLines().get(position - 1);
        // Every matching entry is handled, so all duplicates for one line and stop are cancelled.
        // A key with fewer than three parts, or with a non-numeric first part, throws.
        Set<? extends Map.Entry<String, ?>> entryAnd = Constant.ActivityStack.remindMap.entrySet();
        // Keys have the form "notificationId,lineId,stopId"
        for (Map.Entry<String, ?> tempRemind : entryAnd) {
            if ((tempRemind.getKey().split(",")[1] + "," + tempRemind.getKey().split(",")[2]).equals(item.getLineId() + "," + item.getStopId())) {
                NotificationManager notificationManager = (NotificationManager) owner.fragment.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(Integer.valueOf(tempRemind.getKey().split(",")[0]));
                Constant.ActivityStack.removeRemind(tempRemind.getKey());
            }
        }
        DatabaseDao.deleteCollected(owner.fragment.databaseHelper, item);
        owner.fragment.presenter.refresh();
        item.setOpenService(false);
        DatabaseDao.updateCollected(owner.fragment.databaseHelper, item);
        // The "remind" extra carries the item with openService false, the same hand-off
        // RemindOffConfirmListener makes to end a reminder.
        Intent startIntent = new Intent(owner.fragment.getActivity(), ArrivalService.class);
        startIntent.putExtra("remind", item);
        owner.fragment.getActivity().startService(startIntent);
    }
}
