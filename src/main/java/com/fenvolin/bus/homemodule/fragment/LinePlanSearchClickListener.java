/*
 * Calls the fragment's swapPoints on click; the exchange itself happens in the fragment.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.view.View;

class LinePlanSearchClickListener implements View.OnClickListener {

    final JalrodexLinePlanFragment fragment;

    LinePlanSearchClickListener(JalrodexLinePlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.swapPoints();
    }
}
