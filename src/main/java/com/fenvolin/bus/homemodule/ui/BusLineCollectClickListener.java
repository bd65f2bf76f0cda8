/*
 * Toggles whether the selected stop on the shown bus line is a favourite, through
 * DatabaseDao.toggleCollect. It then sets the favourite icon and label colour of
 * BusLineDetailNewActivity to match the returned code. With no selected stop it shows a notice
 * dialog instead.
 */
package com.fenvolin.bus.homemodule.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.fenvolin.bus.homemodule.R;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.model.BusStop;
import com.zt.publicmodule.core.widget.NoticeDialog;

class BusLineCollectClickListener implements View.OnClickListener {
    final BusLineDetailNewActivity activity;

    BusLineCollectClickListener(BusLineDetailNewActivity busLineDetailNewActivity) {
        this.activity = busLineDetailNewActivity;
    }

    @Override
    public void onClick(View view) {
        BusStop collectItem = activity.stopAdapter.getSelectedStop();
        if (collectItem != null) {
            // The database helper is created on first use and stored back on the activity, so
            // later clicks reuse it.
            if (activity.dbHelper == null) {
                activity.dbHelper = DatabaseHelper.getInstance(activity);
            }
            Toast toast;
            // The return code picks the outcome. 1 marks the stop collected, 2 changes nothing and
            // only shows a toast, and 3 marks it uncollected. Any other value does nothing.
            switch (DatabaseDao.toggleCollect(activity, activity.dbHelper, "0792", activity.busLine, collectItem)) {
                case 1:
                    activity.collectedIcon.setImageResource(R.drawable.line_detail_collected_press);
                    activity.favView.setTextColor(Color.parseColor("#ff871d"));
                    toast = Toast.makeText(activity, "已收藏", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                case 2://请先关闭提醒，再取消收藏
                    toast = Toast.makeText(activity, "请先关闭提醒，再取消收藏", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                case 3:
                    activity.collectedIcon.setImageResource(R.drawable.line_detail_collected);
                    activity.favView.setTextColor(Color.parseColor("#444c59"));
                    toast = Toast.makeText(activity, "收藏取消", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                default:
                    return;
            }
        }
        // Reached only when no stop is selected, because every case of the switch returns.
        NoticeDialog.show(activity, "亲，先选择站点");
    }
}
