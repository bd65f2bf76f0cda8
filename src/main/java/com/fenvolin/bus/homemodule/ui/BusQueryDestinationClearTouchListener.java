/*
 * Makes the right end of the destination search field act as a clear button: a finger lifted there
 * empties the text, and no search flag is changed.
 */
package com.fenvolin.bus.homemodule.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

class BusQueryDestinationClearTouchListener implements View.OnTouchListener {
    final BusQueryDestinationActivity activity;

    BusQueryDestinationClearTouchListener(BusQueryDestinationActivity busQueryDestinationActivity) {
        this.activity = busQueryDestinationActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Action 1 is ACTION_UP. Only the right-hand 50 pixels of the field's visible rectangle
        // count, for example 650 to 700 for a right edge of 700. Returning false keeps normal
        // handling of the touch.
        if (event.getAction() == 1) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            Rect rect = new Rect();
            activity.searchEdit.getGlobalVisibleRect(rect);
            rect.left = rect.right - 50;
            if (rect.contains(x, y)) {
                activity.searchEdit.setText("");
            }
        }
        return false;
    }
}
