/*
 * Hides the soft keyboard of BusQueryActivity while a touch moves (action 2, ACTION_MOVE). It
 * returns false so the touch is not consumed.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.MotionEvent;
import android.view.View;

class BusQueryHideKeyboardTouchListener implements View.OnTouchListener {
    final BusQueryActivity activity;

    BusQueryHideKeyboardTouchListener(BusQueryActivity busQueryActivity) {
        this.activity = busQueryActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == 2) {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.resultList.getWindowToken(), 0);
        }
        return false;
    }
}
