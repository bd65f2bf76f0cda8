/*
 * Click listener bound to TakeBusNewActivity; its onClick takes no action.
 */
package com.zt.paymodule.activity;

import android.view.View;

class MoreClickListener implements View.OnClickListener {

    final TakeBusNewActivity activity;

    MoreClickListener(TakeBusNewActivity newActivity) {
        activity = newActivity;
    }

    @Override
    public void onClick(View v) {

    }
}
