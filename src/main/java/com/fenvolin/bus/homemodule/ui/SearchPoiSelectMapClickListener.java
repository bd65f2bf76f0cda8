/*
 * Opens SelectMapPointActivity for a result with request code 1008; the answer arrives in the
 * search activity's onActivityResult.
 */
package com.fenvolin.bus.homemodule.ui;

import android.content.Intent;
import android.view.View;

class SearchPoiSelectMapClickListener implements View.OnClickListener{

    final SearchPoiActivity activity;
    SearchPoiSelectMapClickListener(SearchPoiActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, SelectMapPointActivity.class), 1008);
    }
}
