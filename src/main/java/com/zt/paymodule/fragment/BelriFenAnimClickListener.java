/*
 * Starts the first half of the card flip animation kept on BelriFenFragment when its view is
 * clicked.
 */
package com.zt.paymodule.fragment;

import android.view.View;

class BelriFenAnimClickListener implements
    android.view.View.OnClickListener {

    BelriFenAnimClickListener(BelriFenFragment goldencodefragment) {
        super();
        fragment = goldencodefragment;
    }

    public void onClick(View v) {
        fragment.firstRotateAnimator.start();
    }

    final BelriFenFragment fragment;
}
