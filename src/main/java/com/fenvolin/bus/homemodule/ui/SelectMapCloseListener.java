/*
 * Click handler that closes the map point picker by calling finish on its activity.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;

class SelectMapCloseListener implements View.OnClickListener{

    final SelectMapPointActivity activity;
    SelectMapCloseListener(SelectMapPointActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
