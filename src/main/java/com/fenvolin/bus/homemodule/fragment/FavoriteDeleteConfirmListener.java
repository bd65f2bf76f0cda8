/*
 * Deletes a favourite from the recycler list once the user confirms. It cancels every pending
 * arrival notification for the item's line and stop and drops those entries from
 * Constant.ActivityStack.remindMap. It then deletes the stored row, refreshes the presenter and
 * hands the item, marked as having no open service, to ArrivalService.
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

class FavoriteDeleteConfirmListener implements CustomDialog.DialogListenerImpl {

    final FavoriteItemLongClickListener owner;
    final int position;

    FavoriteDeleteConfirmListener(FavoriteItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void confirm() {
        // The position indexes getmData() directly, with no header offset, unlike
        // FavoriteDeleteListener.
        BusLineCollected item = (BusLineCollected) owner.fragment.adapter.getmData().get(position);
        Set<? extends Map.Entry<String, ?>> entryAnd = Constant.ActivityStack.remindMap.entrySet();
        // Keys have the form "notificationId,lineId,stopId"
        for (Map.Entry<String, ?> tempRemind : entryAnd) {
            // Each key needs at least three comma-separated parts with a numeric first part, or
            // split or Integer.valueOf throws. For example, key "7,12,305" matches lineId 12 and
            // stopId 305, so notification 7 is cancelled.
            if ((tempRemind.getKey().split(",")[1] + "," + tempRemind.getKey().split(",")[2])
                    .equals(item.getLineId() + "," + item.getStopId())) {
                NotificationManager notificationManager = (NotificationManager) owner.fragment.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(Integer.valueOf(tempRemind.getKey().split(",")[0]));
                Constant.ActivityStack.removeRemind(tempRemind.getKey());
            }
        }
        DatabaseDao.deleteCollected(owner.fragment.databaseHelper, item);
        owner.fragment.presenter.refresh();
        item.setOpenService(false);
        DatabaseDao.updateCollected(owner.fragment.databaseHelper, item);
        Intent intentAnd = new Intent(owner.fragment.getActivity(), ArrivalService.class);
        intentAnd.putExtra("remind", item);
        owner.fragment.getActivity().startService(intentAnd);
    }
}
