/*
 * Dialog button handler that closes its dialog and does nothing else with the presenter it holds.
 */
package com.zt.paymodule.takebus;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final TakeBusAlipayPresenter adapter;

    DialogDismissListener(TakeBusAlipayPresenter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
