/*
 * Receives riding code results for WalletActivity and hands both outcomes to the UI thread:
 * failures only close the waiting dialog, successes pass the data string to WalletInfoUpdater.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener;

class RidingCodeListener2 implements OnRidingCodeListener {

    final WalletActivity activity;

    RidingCodeListener2(WalletActivity walletActivity) {
        activity = walletActivity;
    }

    @Override
    public void onFail(String code, String msg) {
        activity.runOnUiThread(new DismissWalletDialogTask(this));
    }

    @Override
    public void onSuccess(String code, String msg, String data) {
        activity.runOnUiThread(new WalletInfoUpdater(this, data));
    }
}
