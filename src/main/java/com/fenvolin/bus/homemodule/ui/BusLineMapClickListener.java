/*
 * Opens LineLocusByMapActivity for the shown line, passing the activity's busLine and the stop
 * adapter's full stop list as the extras "busLine" and "stops".
 */
package com.fenvolin.bus.homemodule.ui;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class BusLineMapClickListener implements View.OnClickListener {
    final BusLineDetailNewActivity activity;

    BusLineMapClickListener(BusLineDetailNewActivity busLineDetailNewActivity) {
        this.activity = busLineDetailNewActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, LineLocusByMapActivity.class);
        intent.putExtra("busLine", activity.busLine);
        // The raw cast needs getmData to return an ArrayList at run time; any other List type
        // throws ClassCastException here.
        intent.putParcelableArrayListExtra("stops", (ArrayList) activity.stopAdapter.getmData());
        activity.startActivity(intent);
    }
}
