/*
 * Dialog button handler whose only effect on a click is dismissing the dialog it belongs to.
 */
package com.zt.paymodule.takebus;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final TakeBusAlipayPresenter adapter;

    DismissDialogListener(TakeBusAlipayPresenter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
