/*
 * Click handler that closes the line-on-map screen by calling finish on its activity.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;

class LineLocusCloseListener implements View.OnClickListener{

    final LineLocusByMapActivity activity;
    LineLocusCloseListener(LineLocusByMapActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
