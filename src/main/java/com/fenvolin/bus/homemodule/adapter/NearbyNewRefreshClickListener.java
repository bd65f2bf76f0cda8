/*
 * Handles a tap by asking JalrodexNearByNewAdapter to open the captured Nearby entry through its
 * openNearby method.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.view.View;

import com.zt.publicmodule.core.model.Nearby;

class NearbyNewRefreshClickListener implements View.OnClickListener {
    final JalrodexNearByNewAdapter adapter;
    final Nearby nearby;

    NearbyNewRefreshClickListener(JalrodexNearByNewAdapter adapter, Nearby nearby) {
        this.adapter = adapter;
        this.nearby = nearby;
    }

    @Override
    public void onClick(View v) {
        // The entry passed is the one captured at bind time, not one looked up at click time.
        adapter.openNearby(nearby);
    }
}
