package com.zt.paymodule.activity;

/**
 * Stops the spinner and both pull indicators. The rows already shown are kept.
 */
class CheckListFailRunnable implements Runnable {
    final CheckListQueryCallback outer;

    CheckListFailRunnable(CheckListQueryCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.activity.waitingDialog.dismiss();
        this.outer.activity.listView.stopLoadMore();
        this.outer.activity.listView.stopRefresh();
        // A failed later page is asked for again by the next load-more.
        if (this.outer.activity.pageNo > 1) this.outer.activity.pageNo--;
    }
}
