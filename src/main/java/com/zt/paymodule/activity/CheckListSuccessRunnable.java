/*
 * UI-thread step that applies a successful order-list response. It stops the loading indicators,
 * turns off load-more on a short page, and appends orders through addOrders. On an empty page it
 * installs an empty adapter if no orders remain.
 */
package com.zt.paymodule.activity;

import android.view.View;

import com.jalrodex.TQR.accountcodelib.model.body.PaymentOrderBody;
import com.jalrodex.TQR.accountcodelib.model.info.PaymentOrderInfo;
import com.zt.paymodule.adapter.PaymentRecordCategoryAdapter;
import com.zt.paymodule.model.Category;

import java.util.ArrayList;
import java.util.List;

class CheckListSuccessRunnable implements Runnable {
    final CheckListQueryCallback outer;
    final String resultCode;
    final Object data;

    CheckListSuccessRunnable(CheckListQueryCallback outer, String resultCode, Object data) {
        this.outer = outer;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        // The dialog and both indicators stop first, so they end even when the code is not "00000"
        // or the body is null.
        this.outer.activity.waitingDialog.dismiss();
        this.outer.activity.listView.stopLoadMore();
        this.outer.activity.listView.stopRefresh();
        if ("00000".equals(resultCode)) {
            PaymentOrderBody body = (PaymentOrderBody) data;
            if (body != null) {
                List<PaymentOrderInfo> list = body.getTranInfos();
                // A page shorter than pageSize is the last one. For example, with pageSize 10 and
                // 4 orders, load-more is disabled. A null list leaves it as it is.
                if (list != null && list.size() < this.outer.activity.pageSize) {
                    this.outer.activity.listView.setPullLoadEnable(false, true);
                }
                if (list != null && list.size() > 0) {
                    // With refresh set, the new page replaces the held orders; otherwise it is
                    // added after them.
                    if (this.outer.refresh) {
                        this.outer.activity.orders.clear();
                    }
                    this.outer.activity.hasMore = false;
                    this.outer.activity.addOrders(list);
                } else {
                    // An empty page while hasMore is set hides the save button.
                    if (this.outer.activity.hasMore) {
                        this.outer.activity.getSaveButton().setVisibility(View.GONE);
                    }
                    if (this.outer.refresh) {
                        this.outer.activity.orders.clear();
                    }

                    // When no orders are held, an empty category list is installed, so the view shows no rows.
                    if (this.outer.activity.orders.isEmpty()) {
                        ArrayList<Category> orderCategories = new ArrayList<>();
                        this.outer.activity.listView.setAdapter(new PaymentRecordCategoryAdapter(this.outer.activity, orderCategories));
                    }
                }
            }
        }
    }
}
