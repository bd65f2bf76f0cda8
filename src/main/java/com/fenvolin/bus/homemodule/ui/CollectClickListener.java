/*
 * Toggles whether the stop selected in the older line-detail list is saved as a favourite. The
 * database call returns a code that picks the icon, text colour and toast: 1 shows it saved, 2
 * shows that a reminder must be closed first, 3 shows it removed. With no selected stop, only a
 * notice is shown and the database is not touched.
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

class CollectClickListener implements View.OnClickListener {
    final BusLineDetailActivity activity;

    CollectClickListener(BusLineDetailActivity busLineDetailActivity) {
        this.activity = busLineDetailActivity;
    }

    @Override
    public void onClick(View view) {
        BusStop stop = this.activity.adapter.getSelectedStop();
        CharSequence charSequence;
        if (stop != null) {
            // The database helper is fetched on first use and kept on the activity for later
            // clicks.
            if (this.activity.database == null) {
                this.activity.database = DatabaseHelper.getInstance(this.activity);
            }
            // "0792" is passed to the toggle call as given.
            switch (DatabaseDao.toggleCollect(this.activity, this.activity.database, "0792", this.activity.busLine, stop)) {
                case 1:
                    this.activity.collectedIcon.setImageResource(R.drawable.line_detail_collected_press);
                    this.activity.favText.setTextColor(Color.parseColor("#ff871d"));
                    charSequence = "已收藏";
                    break;
                case 2:
                    // Code 2 changes no icon or colour; only the toast explains why the removal
                    // did not happen.
                    charSequence = "请先关闭提醒，再取消收藏";
                    break;
                case 3:
                    this.activity.collectedIcon.setImageResource(R.drawable.line_detail_collected);
                    this.activity.favText.setTextColor(Color.parseColor("#444c59"));
                    charSequence = "收藏取消";
                    break;
                // Any code other than 1, 2 or 3 returns without a toast or any view change.
                default:
                    return;
            }
            Toast.makeText(this.activity, charSequence, 0).show();
            return;
        }
        NoticeDialog.show(this.activity, "亲，先选择站点");
    }
}
