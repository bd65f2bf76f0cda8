/*
 * Reports a failed transaction list load on the UI thread. It stops both pull indicators, since
 * either one may have started the load, then closes the waiting dialog and shows an error toast.
 */
package com.zt.paymodule.activity;

import com.zt.publicmodule.core.net.NetworkUtils;
import com.zt.publicmodule.core.util.ToastUtil;

class TransactionListFailTask implements Runnable {
    final BelriFenTransactionListCallback parent;
    final String message;

    TransactionListFailTask(BelriFenTransactionListCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        parent.activity.waitingDialog.dismiss();
        parent.activity.listView.stopRefresh();
        parent.activity.listView.stopLoadMore();
        // A failed later page is asked for again by the next load-more.
        if (parent.activity.page > 1) parent.activity.page--;
        // Offline, the toast reports a network error; otherwise the server's message is appended
        // to the failure text.
        ToastUtil.show(NetworkUtils.isConnected(parent.activity) == false ?
                "获取乘车记录失败：网络异常" : "获取乘车记录失败：" + message);
    }
}
