/*
 * Click handler that opens the card instructions through the fragment's showCardInstructions.
 */
package com.zt.paymodule.fragment;

import android.view.View;

class BelriFenTab3ClickListener
    implements android.view.View.OnClickListener {

    BelriFenTab3ClickListener(BelriFenFragment goldencodefragment) {
        super();
        fragment = goldencodefragment;
    }

    public void onClick(View v) {
        fragment.showCardInstructions();
    }

    final BelriFenFragment fragment;
}
