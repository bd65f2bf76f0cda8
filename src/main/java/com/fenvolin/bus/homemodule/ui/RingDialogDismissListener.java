/*
 * Closes the activity's popup window on click; the isShowing check makes a click while it is
 * already closed do nothing.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;

class RingDialogDismissListener implements View.OnClickListener{

    final RemindSettingsActivity activity;
    RingDialogDismissListener(RemindSettingsActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
