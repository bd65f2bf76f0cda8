/*
 * Receives the result of a balance-record page request for BalanceListActivity and hands it to the
 * UI thread. The loadMore flag is fixed at construction and passed on to
 * BalanceListUpdateRunnable, which uses it to decide whether existing records are cleared.
 * Failures go to BalanceListStopLoadRunnable.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

class BalanceListAccountListener implements OnAccountCodeListener {
    final BalanceListActivity activity;
    final boolean loadMore;

    BalanceListAccountListener(BalanceListActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onFail(String code, String message) {
        activity.runOnUiThread(new BalanceListStopLoadRunnable(this));
    }

    @Override
    public void onSuccess(String code, String message, Object data) {
        activity.runOnUiThread(new BalanceListUpdateRunnable(this, code, data));
    }
}
