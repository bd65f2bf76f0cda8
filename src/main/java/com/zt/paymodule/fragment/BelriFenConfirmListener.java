/*
 * Dialog button handler: on click it calls the fragment's startRealNameActivity.
 */
package com.zt.paymodule.fragment;

import android.content.DialogInterface;

class BelriFenConfirmListener
    implements android.content.DialogInterface.OnClickListener {

    final BelriFenFragment fragment;

    BelriFenConfirmListener(BelriFenFragment goldencodefragment) {
        super();
        fragment = goldencodefragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        fragment.startRealNameActivity();
    }
}
