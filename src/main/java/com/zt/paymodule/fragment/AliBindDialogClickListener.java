/*
 * Dialog button handler that closes the dialog and restarts authorization on
 * AliInsideTakeBusNewFragment with the message it was built with.
 */
package com.zt.paymodule.fragment;

import android.content.DialogInterface;

class AliBindDialogClickListener implements DialogInterface.OnClickListener {
    final AliInsideTakeBusNewFragment fragment;
    final String message;

    AliBindDialogClickListener(AliInsideTakeBusNewFragment fragment, String str) {
        this.fragment = fragment;
        this.message = str;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.fragment.requestAuth(this.message);
    }
}
