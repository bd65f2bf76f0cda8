/*
 * Forwards a tap on a row of the nearby list to NewBusNearbyFragment.openNearby with the raw list
 * position, applying no header offset.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.view.View;
import android.widget.AdapterView;

class NewBusNearbyItemClickListener implements AdapterView.OnItemClickListener {

    final NewBusNearbyFragment newBusNearbyFragment;

    NewBusNearbyItemClickListener(NewBusNearbyFragment newBusNearbyFragment) {
        this.newBusNearbyFragment = newBusNearbyFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        newBusNearbyFragment.openNearby(position);
    }
}
