/*
 * Dialog button handler that only dismisses the dialog it is attached to. It has no other effect
 * on the presenter.
 */
package com.zt.paymodule.takebus;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final TakeBusAlipayPresenter adapter;

    CancelDialogListener(TakeBusAlipayPresenter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
