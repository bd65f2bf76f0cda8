/*
 * Maps a tap on the route-planning list to LinePlanFragment.openTransfer.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.view.View;
import android.widget.AdapterView;

class LinePlanItemClickListener implements AdapterView.OnItemClickListener {

    final LinePlanFragment linePlanFragment;

    LinePlanItemClickListener(LinePlanFragment linePlanFragment) {
        this.linePlanFragment = linePlanFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 opens nothing. Other positions shift down by one, so position 3 opens index
        // 2.
        if (position == 0) {
            return;
        }
        if (linePlanFragment.adapter != null && linePlanFragment.adapter.isShowingHistory() && linePlanFragment.adapter.getHistoryList() != null) {
            // While history is shown, positions past the last history entry are ignored. With 2
            // entries, position 3 gives index 2, which is greater than 1, so the method returns.
            if (position - 1 > linePlanFragment.adapter.getHistoryList().size() - 1) {
                return;
            } else {
                linePlanFragment.openTransfer(position - 1);
            }
        } else {
            linePlanFragment.openTransfer(position - 1);
        }
    }
}
