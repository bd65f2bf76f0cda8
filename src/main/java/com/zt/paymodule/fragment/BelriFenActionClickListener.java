/*
 * Click listener that sends each tap to the host BelriFenFragment's startRotateAnimation and
 * ignores which view was tapped.
 */
package com.zt.paymodule.fragment;

import android.view.View;

class BelriFenActionClickListener implements View.OnClickListener {

    final BelriFenFragment host;

    BelriFenActionClickListener(BelriFenFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host. startRotateAnimation();

    }
}
