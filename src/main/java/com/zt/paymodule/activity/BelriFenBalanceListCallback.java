/*
 * Listener for the BelriFen balance-detail request. It logs each outcome under the list activity's
 * tag and hands the result to a runnable posted on the UI thread, which updates the list or shows
 * the error.
 */
package com.zt.paymodule.activity;

import android.util.Log;

import com.belrifen.lib.OnAccountCodeListener;
import com.belrifen.lib.model.body.BalanceDetailBody;

class BelriFenBalanceListCallback implements OnAccountCodeListener {
    final BelriFenBalanceListActivity activity;

    BelriFenBalanceListCallback(BelriFenBalanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        Log.e(BelriFenBalanceListActivity.TAG, "getBalanceDetailList(): resultCode = " + resultCode + ", resultMsg = " + resultMsg);
        // While canLoadMore is set, the first-page load still has its waiting dialog open. On
        // failure the dialog is closed here and the flag is cleared, so the success step will not
        // clear rows later.
        if (this.activity.canLoadMore) {
            this.activity.waitingDialog.dismiss();
            this.activity.canLoadMore = false;
        }
        this.activity.runOnUiThread(new BelriFenBalanceListFailRunnable(this, resultMsg));
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object data) {
        Log.d(BelriFenBalanceListActivity.TAG, "getBalanceDetailList(): resultCode = " + resultCode + ", resultMsg = " + resultMsg);
        // Success data is cast straight to BalanceDetailBody, and the runnable reads its recharge
        // list.
        BalanceDetailBody body = (BalanceDetailBody) data;
        this.activity.runOnUiThread(new BelriFenBalanceListSuccessRunnable(this, body));
    }
}
