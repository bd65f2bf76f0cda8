/*
 * Dialog button handler bound to one TakeBusAlipayPresenter, given at construction and held for
 * the listener's life.
 */
package com.zt.paymodule.takebus;

import android.content.DialogInterface;

/**
 * Confirm button: closes the dialog, then stops the auto-generation.
 */
class ConfirmHideDialogListener implements DialogInterface.OnClickListener {

    final TakeBusAlipayPresenter adapter;

    ConfirmHideDialogListener(TakeBusAlipayPresenter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissal runs first, so the dialog is already closing when auto-generation is stopped.
        dialog.dismiss();
        adapter.stopAutoGen();
    }
}
