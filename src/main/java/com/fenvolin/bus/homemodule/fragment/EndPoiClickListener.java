/*
 * Opens SearchPoiActivity when the bound view is clicked and tags the intent with titleFlag "0";
 * StartPoiClickListener sends "1" with the same request code.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.bus.homemodule.ui.SearchPoiActivity;

class EndPoiClickListener implements View.OnClickListener {

    final JalrodexLinePlanFragment fragment;

    EndPoiClickListener(JalrodexLinePlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SearchPoiActivity.class);
        intent.putExtra("titleFlag", "0");
        // The search is started from the host activity, so its result arrives in the activity's
        // onActivityResult rather than the fragment's.
        fragment.getActivity().startActivityForResult(intent, 0);
    }
}
