/*
 * Dialog button handler: on click it asks the fragment's presenter to run openTcard.
 */
package com.zt.paymodule.fragment;

import android.content.DialogInterface;

class BelriFenRetryListener
    implements android.content.DialogInterface.OnClickListener {

    final BelriFenFragment fragment;

    BelriFenRetryListener(BelriFenFragment goldencodefragment) {
        super();
        fragment = goldencodefragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        fragment.presenter.openTcard();
    }
}
