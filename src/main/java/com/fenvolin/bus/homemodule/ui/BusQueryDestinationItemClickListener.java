/*
 * On a tap in the destination results, sets the window's soft input mode to 2 (the hidden state)
 * and passes the stop at that position to onStopSelected.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;
import android.widget.AdapterView;

class BusQueryDestinationItemClickListener implements AdapterView.OnItemClickListener {
    final BusQueryDestinationActivity activity;

    BusQueryDestinationItemClickListener(BusQueryDestinationActivity busQueryDestinationActivity) {
        this.activity = busQueryDestinationActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Taps do nothing when the adapter is empty or when the stop at that position is null.
        if (!activity.stopAdapter.isEmpty() && activity.stopAdapter.getStopAt(i) != null) {
            activity.getWindow().setSoftInputMode(2);
            activity.onStopSelected(activity.stopAdapter.getStopAt(i));
        }
    }
}
