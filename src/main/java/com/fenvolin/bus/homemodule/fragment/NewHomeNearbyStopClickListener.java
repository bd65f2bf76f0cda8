/*
 * Tapping the bound view starts NearbyStopActivity from NewHomeFragment with a bare intent: no
 * extras and the default window transition.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.bus.homemodule.ui.NearbyStopActivity;

class NewHomeNearbyStopClickListener implements View.OnClickListener {
    final NewHomeFragment newHomeFragment;

    NewHomeNearbyStopClickListener(NewHomeFragment newHomeFragment) {
        this.newHomeFragment = newHomeFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(newHomeFragment.getActivity(), NearbyStopActivity.class);
        newHomeFragment.startActivity(intent);
    }
}
