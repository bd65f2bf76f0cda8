/*
 * Date picker listener for the order list. Picking a date filters by it, and cancelling clears the
 * filter. Both reload from page 1 in refresh mode under the waiting dialog.
 */
package com.zt.paymodule.activity;

import android.text.TextUtils;

import com.zt.publicmodule.core.util.DateFormatUtil;
import com.zt.publicmodule.core.widget.wheelpicker.ISlideUpWheelPickerListener;

class CheckListWheelPickerListener implements ISlideUpWheelPickerListener {
    final CheckListActivity activity;
    CheckListWheelPickerListener(CheckListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemSelected(int i) {

    }

    @Override
    public void onFinished(String s, int position) {
        // An empty pick is ignored and keeps the current filter and rows.
        if (!TextUtils.isEmpty(s)) {
            this.activity.waitingDialog.show();
            this.activity.filterDate = DateFormatUtil.formatDate(s);
            this.activity.pageNo = 1;
            this.activity.loadOrders(true);
        }
    }

    @Override
    public void onCancel() {
        // Cancel also reloads, with filterDate cleared.
        this.activity.waitingDialog.show();
        this.activity.filterDate = null;
        this.activity.pageNo = 1;
        this.activity.loadOrders(true);
    }
}
