/*
 * Opens the card pack screen on tap by passing the host fragment's current activity to
 * JalrodexCardPackActivity.start.
 */
package com.zt.paymodule.fragment;

import android.view.View;

import com.zt.paymodule.activity.JalrodexCardPackActivity;

class OpenCardPackClickListener implements View.OnClickListener {
    final BaseTakeBusFragment host;

    OpenCardPackClickListener(BaseTakeBusFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        JalrodexCardPackActivity
                .start(host.getActivity());
    }


}
