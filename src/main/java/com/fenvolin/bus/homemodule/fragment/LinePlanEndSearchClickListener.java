/*
 * Opens SearchPoiActivity to choose the end point, sending titleFlag "0".
 */
package com.fenvolin.bus.homemodule.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.bus.homemodule.ui.SearchPoiActivity;

class LinePlanEndSearchClickListener implements View.OnClickListener {

    final LinePlanFragment linePlanFragment;

    LinePlanEndSearchClickListener(LinePlanFragment linePlanFragment) {
        this.linePlanFragment = linePlanFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(linePlanFragment.getActivity(), SearchPoiActivity.class);
        intent.putExtra("titleFlag", "0");
        // Started from the host activity, so the result arrives in the activity's
        // onActivityResult, not the fragment's. Request code 0 is shared with the start-point
        // listener, which differs only by titleFlag "1".
        linePlanFragment.getActivity().startActivityForResult(intent, 0);
    }
}
