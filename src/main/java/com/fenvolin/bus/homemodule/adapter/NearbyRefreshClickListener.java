/*
 * Handles a tap by passing the captured Nearby entry to JalrodexBusNearbyAdapter.onNearbyClick.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.view.View;

import com.zt.publicmodule.core.model.Nearby;

class NearbyRefreshClickListener implements View.OnClickListener {
    final JalrodexBusNearbyAdapter adapter;
    final Nearby nearby;

    NearbyRefreshClickListener(JalrodexBusNearbyAdapter adapter, Nearby nearby) {
        this.adapter = adapter;
        this.nearby = nearby;
    }

    @Override
    public void onClick(View v) {
        // The adapter decides what the tap does; this class only carries the entry from bind time
        // to click time.
        adapter.onNearbyClick(nearby);
    }
}
