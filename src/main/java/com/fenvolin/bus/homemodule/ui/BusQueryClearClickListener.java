/*
 * Clears the search history of BusQueryActivity from the database. Only when that succeeds does it
 * empty the history list and hide the history.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;
import android.widget.Toast;

import com.zt.publicmodule.core.database.DatabaseDao;

class BusQueryClearClickListener implements View.OnClickListener {
    final BusQueryActivity activity;

    BusQueryClearClickListener(BusQueryActivity busQueryActivity) {
        this.activity = busQueryActivity;
    }

    @Override
    public void onClick(View view) {
        // The toast shows on every click, before the clear runs and whatever its result.
        Toast.makeText(activity, "清除数据", Toast.LENGTH_SHORT).show();
        if (DatabaseDao.clearSearchHistory(activity.dbHelper)) {
            activity.listAdapter.clearItems();
            activity.updateHistoryVisibility(false);
        }
    }
}
