/*
 * Applies a record-page response to BalanceListActivity on the UI thread. The dialog and loading
 * indicators are stopped first, whatever the outcome. Data is used only for code "00000" with a
 * non-null body.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.model.body.RechargeAndWithdrawBody;
import com.jalrodex.TQR.accountcodelib.model.info.RechargeAndWithdrawDetailInfo;

import java.util.List;

class BalanceListUpdateRunnable implements Runnable {
    final BalanceListAccountListener owner;
    final String code;
    final Object data;

    BalanceListUpdateRunnable(BalanceListAccountListener owner, String code, Object data) {
        this.owner = owner;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        owner.activity.waitingDialog.dismiss();
        owner.activity.listView.stopLoadMore();
        owner.activity.listView.stopRefresh();
        if ("00000".equals(code)) {
            RechargeAndWithdrawBody body = (RechargeAndWithdrawBody) data;
            if (body != null) {
                List<RechargeAndWithdrawDetailInfo> infos = body.getRechargeInfos();
                // A page shorter than pageSize is taken as the last page, so load-more is turned
                // off. With pageSize 10, a page of 4 records disables it, while exactly 10 leaves
                // it on.
                if (infos != null && infos.size() < owner.activity.pageSize) {
                    owner.activity.listView.setPullLoadEnable(false, true);
                }
                // A null or empty list leaves the held records untouched.
                if (infos != null && infos.size() > 0) {
                    // When the listener was created with loadMore true, the new page replaces the
                    // held records instead of being appended to them.
                    if (owner.loadMore) {
                        owner.activity.records.clear();
                    }
                    owner.activity.addRecords(infos);
                }
            }
        }
    }
}
