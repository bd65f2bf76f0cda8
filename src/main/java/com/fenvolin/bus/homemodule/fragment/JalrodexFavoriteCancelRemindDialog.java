/*
 * Does the same job as the FavoriteFragment cancel dialog, but for JalrodexFavoriteFragment. On
 * confirm it finds the first remindMap key matching the line and stop, cancels that notification
 * and removes the key. It then persists the line with its reminder off, hands it to ArrivalService
 * and shows a toast. The list is reloaded with presenter.loadFavorites rather than refresh.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.fenvolin.bus.homemodule.service.ArrivalService;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.model.BusLineCollected;
import com.zt.publicmodule.core.widget.CustomDialog;

import java.util.Map;

class JalrodexFavoriteCancelRemindDialog implements CustomDialog.DialogListenerImpl{


    final JalrodexFavoriteFragment jalrodexFavoriteFragment;
    final BusLineCollected busLine;

    JalrodexFavoriteCancelRemindDialog(JalrodexFavoriteFragment jalrodexFavoriteFragment, BusLineCollected busLine){
        this.jalrodexFavoriteFragment=jalrodexFavoriteFragment;
        this.busLine=busLine;
    }

    @Override
    public void confirm() {
        // keys have the form "notificationId,lineId,stopId"
        for (Map.Entry entry :
                Constant.ActivityStack.remindMap.entrySet()) {
            // Key "3,12,45" gives "12,45", which is compared with lineId "12", a comma and stopId "45".
            // Keys need three parts and a numeric first part.
            String busLineString = ((String) entry.getKey()).split(",")[1] + "," + ((String) entry.getKey()).split(",")[2];
            if (busLineString.equals(busLine.getLineId()
                    + "," + busLine.getStopId())) {
                NotificationManager mNotificationManager = (NotificationManager) jalrodexFavoriteFragment.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                // The key's first part is the notification id, so "3,12,45" cancels notification
                // 3.
                mNotificationManager.cancel(Integer.valueOf(((String) entry.getKey()).split(",")[0]));
                Constant.ActivityStack.removeRemind((String) entry.getKey());
                // Only the first matching key is handled; later duplicates for the same line and
                // stop are left in place.
                break;
            }
        }
        // The flag is cleared and written even when no key matched.
        busLine.setOpenService(false);
        DatabaseDao.updateCollected(jalrodexFavoriteFragment.databaseHelper, busLine);
        Intent intent = new Intent(jalrodexFavoriteFragment.getActivity(), ArrivalService.class);
        // ArrivalService receives the line under extra "remind", already carrying openService
        // false.
        intent.putExtra("remind", busLine);
        jalrodexFavoriteFragment.getActivity().startService(intent);
        Toast.makeText(jalrodexFavoriteFragment.getActivity(), "候车提醒已关闭", Toast.LENGTH_SHORT).show();
        jalrodexFavoriteFragment.presenter.loadFavorites();
    }
}
