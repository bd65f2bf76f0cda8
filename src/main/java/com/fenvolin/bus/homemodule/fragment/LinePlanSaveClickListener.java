/*
 * Clears the stored transfer history on click, and empties the adapter's history only when the
 * database call reports success, so the list and storage stay in step.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.view.View;

import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.database.TransferHistoryDao;

class LinePlanSaveClickListener implements View.OnClickListener {

    final JalrodexLinePlanFragment fragment;

    LinePlanSaveClickListener(JalrodexLinePlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean isTrue = TransferHistoryDao.clearTransfers(fragment.databaseHelper);
        if (isTrue) {
            fragment.adapter.clearHistory();
        }
    }
}
