/*
 * Click handler that forwards every click to openPayOrder on SelfGenCardTakeBusFragment,
 * regardless of the view or state.
 */
package com.zt.paymodule.fragment;

import android.view.View;

class SelfGenSecondClickListener implements View.OnClickListener {
    final SelfGenCardTakeBusFragment fragment;

    SelfGenSecondClickListener(SelfGenCardTakeBusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openPayOrder();
    }
}
