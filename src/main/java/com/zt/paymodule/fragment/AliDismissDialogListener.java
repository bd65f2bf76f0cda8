/*
 * Dialog button handler whose click only closes the dialog and leaves AliInsideTakeBusNewFragment
 * as it is.
 */
package com.zt.paymodule.fragment;

import android.content.DialogInterface;

class AliDismissDialogListener implements DialogInterface.OnClickListener {
    final AliInsideTakeBusNewFragment fragment;

    AliDismissDialogListener(AliInsideTakeBusNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
