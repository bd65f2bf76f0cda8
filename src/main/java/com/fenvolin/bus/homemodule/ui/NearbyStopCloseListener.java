/*
 * Click handler that closes the nearby stop screen by calling finish on its activity.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;

class NearbyStopCloseListener implements View.OnClickListener{

    final NearbyStopActivity activity;
    NearbyStopCloseListener(NearbyStopActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
