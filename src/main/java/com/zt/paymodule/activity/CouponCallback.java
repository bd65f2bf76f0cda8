/*
 * Handles coupon list responses for TakeBusCouponListActivity: with data it fills the shared
 * coupons list and refreshes the adapter, and on every outcome it closes the waiting dialog and
 * calls onLoadFinished.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.couponlib.api.BodyCallBack;
import com.jalrodex.TQR.couponlib.model.bo.DataBean;
import com.jalrodex.TQR.couponlib.model.bo.ResultData;
import com.jalrodex.TQR.couponlib.model.vo.CouponCommonBody;
import com.zt.publicmodule.core.util.ToastUtil;

import java.util.List;

class CouponCallback implements BodyCallBack {

    final TakeBusCouponListActivity activity;

    CouponCallback(TakeBusCouponListActivity couponListActivity) {
        activity = couponListActivity;
    }


    public void handleResult(ResultData<CouponCommonBody> resultData) {
        if (resultData != null && resultData.getData() != null) {
            DataBean<CouponCommonBody> body = resultData.getData();
            List list = body.getList();
            // pageIndex 1 means a fresh load, set by CouponRefreshListener.onRefresh, so old rows
            // are dropped; later pages append, so at pageIndex 3 the first two pages stay and the
            // third is added.
            if (activity.pageIndex == 1) {
                activity.coupons.clear();
            }
            activity.coupons.addAll(list);
            activity.couponAdapter.notifyDataSetChanged();

        } else {
            // A null result or null data shows the no-coupons toast and leaves the list as it was.
            ToastUtil.show("暂无已购买的乘车优惠券");
        }

        activity.waitingDialog.dimiss();
        activity.onLoadFinished();

    }

    @Override
    public void onError(String error) {
        activity.waitingDialog.dimiss();
        activity.onLoadFinished();
    }

    @Override
    public void onFailed(String msg) {
        activity.waitingDialog.dimiss();
        activity.onLoadFinished();
    }

    @Override
    public void onSuccess(Object result) {
        handleResult((ResultData<CouponCommonBody>) result);
    }
}
