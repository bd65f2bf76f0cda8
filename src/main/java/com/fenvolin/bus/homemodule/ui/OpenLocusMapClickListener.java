/*
 * Opens the route map screen, passing the current bus line and the adapter's stop list as the
 * "busLine" and "stops" extras.
 */
package com.fenvolin.bus.homemodule.ui;

import android.content.Intent;
import android.view.View;

class OpenLocusMapClickListener implements View.OnClickListener {
    final BusLineDetailActivity activity;

    OpenLocusMapClickListener(BusLineDetailActivity busLineDetailActivity) {
        this.activity = busLineDetailActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, LineLocusByMapActivity.class);
        intent.putExtra("busLine", this.activity.busLine);
        // The stops travel as a parcelable ArrayList, so the map screen gets its own unparcelled
        // copies.
        intent.putParcelableArrayListExtra("stops", this.activity.adapter.getStops());
        this.activity.startActivity(intent);
    }
}
