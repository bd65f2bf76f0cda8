package com.zt.paymodule.takebus;

import android.content.DialogInterface;

/**
 * Dismisses the dialog, then asks the fragment to generate the code for url and key.
 */
class ConfirmRefreshDialogListener implements DialogInterface.OnClickListener {

    final TakeBusAlipayPresenter adapter;
    final String url;
    final String key;

    ConfirmRefreshDialogListener(TakeBusAlipayPresenter adapter, String url, String key) {
        this.adapter = adapter;
        this.url = url;
        this.key = key;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        adapter.fragment.generateCard(url, key);
    }
}
