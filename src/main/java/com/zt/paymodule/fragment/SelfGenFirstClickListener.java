/*
 * Click handler that forwards every click to openPayWithNoPass on SelfGenCardTakeBusFragment, with
 * no check of the view or state.
 */
package com.zt.paymodule.fragment;

import android.view.View;

class SelfGenFirstClickListener implements View.OnClickListener {
    final SelfGenCardTakeBusFragment fragment;

    SelfGenFirstClickListener(SelfGenCardTakeBusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openPayWithNoPass();
    }
}
