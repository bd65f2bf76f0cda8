/*
 * Clears the stored transfer search history when the bound view is tapped.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.view.View;

import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.database.TransferHistoryDao;

class LinePlanClearClickListener implements View.OnClickListener {

    final LinePlanFragment linePlanFragment;

    LinePlanClearClickListener(LinePlanFragment linePlanFragment) {
        this.linePlanFragment = linePlanFragment;
    }

    @Override
    public void onClick(View v) {
        // The adapter's list is emptied and redrawn only if the database clear reports success, so
        // a failed clear leaves the shown history untouched.
        if (TransferHistoryDao.clearTransfers(linePlanFragment.databaseHelper)) {
            linePlanFragment.adapter.clearHistory();
            linePlanFragment.adapter.notifyDataSetChanged();
        }
    }
}
