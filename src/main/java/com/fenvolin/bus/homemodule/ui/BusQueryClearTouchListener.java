/*
 * Makes the right end of the search field act as a clear button: a finger lifted there empties the
 * text and clears isSearching.
 */
package com.fenvolin.bus.homemodule.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

class BusQueryClearTouchListener implements View.OnTouchListener {
    final BusQueryActivity activity;

    BusQueryClearTouchListener(BusQueryActivity busQueryActivity) {
        this.activity = busQueryActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Action 1 is ACTION_UP. The hit area is the field's visible rectangle cut down to its
        // right-hand 50 pixels, so a right edge of 700 gives a strip from 650 to 700. Returning
        // false lets the field still handle the touch.
        if (event.getAction() == 1) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            Rect rect = new Rect();
            activity.searchEdit.getGlobalVisibleRect(rect);
            rect.left = rect.right - 50;
            if (rect.contains(x, y)) {
                activity.searchEdit.setText("");
                activity.isSearching = false;
            }
        }
        return false;
    }
}
