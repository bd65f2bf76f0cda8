/*
 * UI-thread step that merges a loaded balance-detail page into the shared list and refreshes the
 * adapter.
 */
package com.zt.paymodule.activity;

import com.belrifen.lib.model.body.BalanceDetailBody;

class BelriFenBalanceListSuccessRunnable implements Runnable {
    final BelriFenBalanceListCallback outer;
    final BalanceDetailBody body;
    BelriFenBalanceListSuccessRunnable(BelriFenBalanceListCallback outer, BalanceDetailBody body){
        this.outer = outer;
        this.body = body;
    }
    @Override
    public void run() {
        // When canLoadMore is set, this is a fresh load, so the old rows are cleared, the waiting
        // dialog is closed and the flag is reset once.
        if (this.outer.activity.canLoadMore) {
            if (this.outer.activity.balanceList.size() != 0) {
                this.outer.activity.balanceList.clear();
            }
            this.outer.activity.waitingDialog.dismiss();
            this.outer.activity.canLoadMore = false;
        }
        this.outer.activity.listView.stopRefresh();
        this.outer.activity.listView.stopLoadMore();
        // A page with fewer than 10 entries is treated as the last one and turns load-more off.
        // For example, 7 rows disable it and 10 rows keep it on.
        this.outer.activity.listView.setPullLoadEnable(this.body.getRechargeInfos().size() < 10 ? false : true);
        this.outer.activity.balanceList.addAll(this.body.getRechargeInfos());
        this.outer.activity.adapter.notifyDataSetChanged();
    }
}
