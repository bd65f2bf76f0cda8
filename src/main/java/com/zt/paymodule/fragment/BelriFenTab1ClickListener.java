/*
 * Holds the fragment strongly for as long as its view keeps this listener; every click calls
 * onCardActionClick and ignores the view passed in.
 */
package com.zt.paymodule.fragment;

import android.view.View;

/**
 * Delegates the card action button to the fragment.
 */
class BelriFenTab1ClickListener implements
    android.view.View.OnClickListener {

    BelriFenTab1ClickListener(BelriFenFragment goldencodefragment) {
        super();
        fragment = goldencodefragment;
    }

    public void onClick(View v) {
        fragment.onCardActionClick();
    }

    final BelriFenFragment fragment;
}
