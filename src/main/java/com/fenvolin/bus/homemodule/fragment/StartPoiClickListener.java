/*
 * Opens SearchPoiActivity when the bound view is clicked and tags the intent with titleFlag "1";
 * EndPoiClickListener sends "0" with the same request code.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.bus.homemodule.ui.SearchPoiActivity;

class StartPoiClickListener implements View.OnClickListener {

    final JalrodexLinePlanFragment fragment;

    StartPoiClickListener(JalrodexLinePlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SearchPoiActivity.class);
        intent.putExtra("titleFlag", "1");
        // The search is launched from the host activity, so the result goes to the activity's
        // onActivityResult with request code 0.
        fragment.getActivity().startActivityForResult(intent, 0);
    }
}
