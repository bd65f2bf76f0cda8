/*
 * Holds the fragment strongly for as long as its view keeps this listener; every click calls
 * onBalanceClick and ignores the view passed in.
 */
package com.zt.paymodule.fragment;

import android.view.View;

/**
 * Delegates the balance area click to the fragment.
 */
class BelriFenTab2ClickListener implements
    android.view.View.OnClickListener {

    BelriFenTab2ClickListener(BelriFenFragment goldencodefragment) {
        super();
        fragment = goldencodefragment;
    }

    public void onClick(View v) {
        fragment.onBalanceClick();
    }

    final BelriFenFragment fragment;
}
