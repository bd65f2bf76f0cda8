/*
 * Click handler that hands the refresh or action click to the fragment's onActionButtonClick.
 */
package com.zt.paymodule.fragment;

import android.view.View;

class BelriFenRefreshListener implements
    android.view.View.OnClickListener {

    BelriFenRefreshListener(BelriFenFragment goldencodefragment) {
        super();
        fragment = goldencodefragment;
    }

    public void onClick(View v) {
        fragment.onActionButtonClick();
    }

    final BelriFenFragment fragment;
}
