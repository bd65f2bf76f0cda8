/*
 * Opens NearbyStopActivity when the bound view is clicked, starting it through the fragment rather
 * than its activity, with the default transition.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.bus.homemodule.ui.NearbyStopActivity;

class HomeNearbyClickListener implements View.OnClickListener {

    final JalrodexHomeFragment fragment;

    HomeNearbyClickListener(JalrodexHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), NearbyStopActivity.class);
        fragment.startActivity(intent);
    }
}
