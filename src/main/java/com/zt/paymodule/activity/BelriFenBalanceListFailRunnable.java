/*
 * UI-thread step after a failed balance-detail load. It stops both the pull-to-refresh and
 * load-more indicators and shows the server message as a short toast.
 */
package com.zt.paymodule.activity;

import android.widget.Toast;

class BelriFenBalanceListFailRunnable implements Runnable {
    final BelriFenBalanceListCallback outer;
    final String message;

    BelriFenBalanceListFailRunnable(BelriFenBalanceListCallback outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public void run() {
        this.outer.activity.listView.stopRefresh();
        this.outer.activity.listView.stopLoadMore();
        Toast.makeText(this.outer.activity, this.message, Toast.LENGTH_SHORT).show();
    }
}
