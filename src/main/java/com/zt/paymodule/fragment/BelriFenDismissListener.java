/*
 * Dialog button handler for BelriFenFragment that takes no action of its own on click.
 */
package com.zt.paymodule.fragment;

import android.content.DialogInterface;

class BelriFenDismissListener
    implements android.content.DialogInterface.OnClickListener {

    final BelriFenFragment fragment;

    BelriFenDismissListener(BelriFenFragment goldencodefragment) {
        super();
        fragment = goldencodefragment;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
