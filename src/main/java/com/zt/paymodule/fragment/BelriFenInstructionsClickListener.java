package com.zt.paymodule.fragment;

import android.view.View;

/**
 * Delegates to the fragment to show the card instructions.
 */
class BelriFenInstructionsClickListener
    implements android.view.View.OnClickListener {

    BelriFenInstructionsClickListener(BelriFenFragment goldencodefragment) {
        super();
        fragment = goldencodefragment;
    }

    public void onClick(View v) {
        fragment.showCardInstructions();
    }

    final BelriFenFragment fragment;
}
