/*
 * Applies one page of purchase records to the records screen. The refresh flag, fixed for each
 * request, decides whether the kept list is cleared first. A page shorter than pageSize turns off
 * load-more, and each non-null page advances pageIndex for the next request. When both the reply
 * and the kept list are empty, the list is hidden and an empty-state text is shown instead.
 */
package com.zt.paymodule.coupon.activity;

import android.view.View;

import com.jalrodex.TQR.couponlib.api.BodyCallBack;
import com.jalrodex.TQR.couponlib.model.bo.ResultData;
import com.jalrodex.TQR.couponlib.model.vo.PurchaseRecordBody;
import com.zt.paymodule.R;

import java.util.List;

class PurchaseRecordCallback implements BodyCallBack{
    final PurchaseRecordActivity activity;
    final boolean refresh;

    PurchaseRecordCallback(PurchaseRecordActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    public void onRecordsLoaded(ResultData<PurchaseRecordBody> data) {
        activity.waitingDialog.dimiss();
        if (data != null) {
            // A null body returns here, before the list's refresh and load-more indicators are
            // stopped.
            if (data.getData() == null) return;
            List<PurchaseRecordBody> records = data.getData().getList();
            activity.listView.stopLoadMore();
            activity.listView.stopRefresh();
            if (refresh) { //如果是刷新，先清除列表
                activity.records.clear();
            }
            if (records != null) {
                //如果返回的数量小于pageSize
                if (records.size() < activity.pageSize) {
                    activity.listView.setPullLoadEnable(false, true);
                }
                if (records.size() > 0) {
                    activity.hasMore = false;
                    activity.showRecords(records);
                }
                activity.pageIndex++;
            }
            // Both checks are needed, so an empty load-more page that follows earlier pages keeps
            // the list visible.
            if ((records == null || records.size() == 0) && activity.records.size() == 0) {
                activity.listView.setVisibility(View.GONE);
                activity.emptyText.setVisibility(View.VISIBLE);
                activity.emptyText.setText(R.string.empty_purchase_record);
                return;
            }
            activity.listView.setVisibility(View.VISIBLE);
            activity.emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(Object o) {
        onRecordsLoaded((ResultData<PurchaseRecordBody>) o);
    }

    @Override
    public void onError(String message) {
        activity.waitingDialog.dimiss();
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
    }

    @Override
    public void onFailed(String message) {
        activity.waitingDialog.dimiss();
    }
}
