/*
 * Failure path for a record-page request. On the UI thread it hides the waiting dialog and ends
 * both the load-more and refresh indicators, whichever one was active.
 */
package com.zt.paymodule.activity;

class BalanceListStopLoadRunnable implements Runnable {
    final BalanceListAccountListener listener;

    BalanceListStopLoadRunnable(BalanceListAccountListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.waitingDialog.dismiss();
        listener.activity.listView.stopLoadMore();
        listener.activity.listView.stopRefresh();
    }
}
