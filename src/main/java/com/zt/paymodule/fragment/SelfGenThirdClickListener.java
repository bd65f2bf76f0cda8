/*
 * Click handler that forwards every click to openBalanceActivity on SelfGenCardTakeBusFragment,
 * regardless of the view or state.
 */
package com.zt.paymodule.fragment;

import android.view.View;

class SelfGenThirdClickListener implements View.OnClickListener {
    final SelfGenCardTakeBusFragment fragment;

    SelfGenThirdClickListener(SelfGenCardTakeBusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openBalanceActivity();
    }
}
