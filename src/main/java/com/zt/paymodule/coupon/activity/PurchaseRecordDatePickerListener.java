/*
 * Reloads the purchase records from page 1 when the date picker closes. A chosen date becomes the
 * filter, and cancelling clears the filter. Both paths show the waiting dialog and request with
 * refresh set, so the old list is cleared when the reply arrives.
 */
package com.zt.paymodule.coupon.activity;

import android.text.TextUtils;

import com.zt.publicmodule.core.util.DateFormatUtil;
import com.zt.publicmodule.core.widget.wheelpicker.ISlideUpWheelPickerListener;

class PurchaseRecordDatePickerListener implements ISlideUpWheelPickerListener{
    final PurchaseRecordActivity activity;

    PurchaseRecordDatePickerListener(PurchaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(String result, int position) {
        // An empty result leaves the filter, the page and the list as they are.
        if (!TextUtils.isEmpty(result)) {
            activity.waitingDialog.show();
            activity.filterTime = DateFormatUtil.formatDate(result);
            activity.pageIndex = 1;
            activity.requestRecords(true);
        }
    }

    @Override
    public void onCancel() {
        activity.waitingDialog.show();
        activity.filterTime = null;
        activity.pageIndex = 1;
        activity.requestRecords(true);
    }

    @Override
    public void onItemSelected(int position) {

    }
}
