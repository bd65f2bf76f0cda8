/*
 * Delivers one page of coupon activities to the purchase center list. The screen's pageIndex
 * decides how the page is merged: page 1 replaces the adapter items and later pages append, so
 * pageIndex must already be set when the reply arrives. The success, error and failure paths each
 * end by calling finishLoading.
 */
package com.zt.paymodule.coupon.activity;

import com.jalrodex.TQR.couponlib.api.BodyCallBack;
import com.jalrodex.TQR.couponlib.model.bo.ResultData;
import com.jalrodex.TQR.couponlib.model.vo.ActivityDetailBody;
import com.zt.publicmodule.core.util.ToastUtil;

class ActivityDetailCallback implements BodyCallBack{

    final PurchaseCenterActivity activity;

    ActivityDetailCallback(PurchaseCenterActivity activity) {
        this.activity = activity;
    }

    public void onActivityDetailLoaded(ResultData<ActivityDetailBody> data) {
        if (data != null && (data.getData() != null) && data.getData().getList().size() > 0) {
            if (activity.pageIndex == 1) {
                activity.adapter.replaceItems(data.getData().getList());
            } else {
                activity.adapter.appendItems(data.getData().getList());
            }
            activity.adapter.notifyDataSetChanged();
        } else {
            // Only a non-empty list counts as a result. With none, page 1 gets a nothing-to-buy
            // message and later pages get a no-more-coupons message.
            ToastUtil.show(activity.pageIndex == 1 ? "暂无可以购买的优惠券" : "没有更多优惠劵啦");
        }
        activity.finishLoading();
    }

    @Override
    public void onSuccess(Object data) {
        onActivityDetailLoaded((ResultData<ActivityDetailBody>) data);
    }

    @Override
    public void onError(String message) {
        activity.finishLoading();
    }

    @Override
    public void onFailed(String message) {
        activity.finishLoading();
    }
}
