/*
 * Submit button handler that passes each click to the activity's returnLocation and does no work
 * of its own.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;

class SearchPoiSubmitListener implements View.OnClickListener{

    final SearchPoiActivity activity;
    SearchPoiSubmitListener(SearchPoiActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.returnLocation();
    }
}
