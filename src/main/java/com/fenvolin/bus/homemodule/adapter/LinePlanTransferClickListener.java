/*
 * Hands the entry at the captured position of the adapter's historyList to its listener's
 * onTransferClick.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.view.View;

import com.zt.publicmodule.core.model.Transfer;

class LinePlanTransferClickListener implements View.OnClickListener {
    final JalrodexLinePlanAdapter adapter;
    final int position;

    LinePlanTransferClickListener(JalrodexLinePlanAdapter adapter, int position) {

        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // The entry must be a Transfer or this cast throws; with a null listener the tap does
            // nothing.
            adapter.listener.onTransferClick((Transfer) adapter.historyList.get(position));
        }
    }
}
