/*
 * Hides the soft keyboard, using the result list's window token, while a touch moves (action 2,
 * ACTION_MOVE). It returns false so the touch still reaches the view.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.MotionEvent;
import android.view.View;

class BusQueryDestinationHideKeyboardTouchListener implements View.OnTouchListener {
    final BusQueryDestinationActivity activity;

    BusQueryDestinationHideKeyboardTouchListener(BusQueryDestinationActivity busQueryDestinationActivity) {
        this.activity = busQueryDestinationActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == 2) {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.resultList.getWindowToken(), 0);
        }
        return false;
    }
}
