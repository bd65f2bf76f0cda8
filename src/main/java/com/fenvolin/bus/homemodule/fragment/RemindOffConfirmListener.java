/*
 * Turns off a waiting reminder once the user confirms. Notifications whose remindMap key names
 * item's line and stop are cancelled and removed. remindItem is saved with openService false and
 * sent back to ArrivalService, and the clock icon and a short toast show the reminder as off.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.service.ArrivalService;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.model.BusLineCollected;
import com.zt.publicmodule.core.widget.CustomDialog;

import java.util.Map;
import java.util.Set;

class RemindOffConfirmListener implements CustomDialog.DialogListenerImpl {

    final JalrodexFavoriteNewFragment fragment;
    final BusLineCollected item;
    final BusLineCollected remindItem;
    final ImageView icon;

    RemindOffConfirmListener(JalrodexFavoriteNewFragment fragment, BusLineCollected item, BusLineCollected remindItem, ImageView icon) {
        this.fragment = fragment;
        this.item = item;
        this.remindItem = remindItem;
        this.icon = icon;
    }

    @Override
    public void confirm() {
        // Matching uses item, whereas the database update and the service intent use remindItem.
        // For example, key "3,12,305" matches lineId 12 and stopId 305 and cancels notification 3.
        // A key with fewer than three parts, or with a non-numeric first part, throws.
        Set<? extends Map.Entry<String, ?>> entryAnd = Constant.ActivityStack.remindMap.entrySet();
        // Keys have the form "notificationId,lineId,stopId"
        for (Map.Entry<String, ?> tempRemind : entryAnd) {
            if ((tempRemind.getKey().split(",")[1] + "," + tempRemind.getKey().split(",")[2]).equals(item.getLineId() + "," + item.getStopId())) {
                NotificationManager notificationManager = (NotificationManager) fragment.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(Integer.valueOf(tempRemind.getKey().split(",")[0]));
                Constant.ActivityStack.removeRemind(tempRemind.getKey());
            }
        }
        remindItem.setOpenService(false);
        DatabaseDao.updateCollected(fragment.databaseHelper, remindItem);
        Intent startIntent = new Intent(fragment.getActivity(), ArrivalService.class);
        startIntent.putExtra("remind", remindItem);
        // Sent again, the intent ends this reminder's task only (stopping the service would end
        // every reminder's)
        fragment.getActivity().startService(startIntent);
        // The icon is switched only after the state is saved and the service is told, so it shows
        // the state just stored.
        icon.setImageResource(R.drawable.remind_off);
        Toast.makeText(fragment.getActivity(), "候车提醒已关闭", Toast.LENGTH_SHORT).show();
    }
}
