/*
 * Click handler that closes the place search screen by calling finish on its activity.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;

class SearchPoiCloseListener implements View.OnClickListener{

    final SearchPoiActivity activity;
    SearchPoiCloseListener(SearchPoiActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
