/*
 * Loads one coupon detail into JalrodexCouponDetaiActivity. On success the detail is shown. On an
 * error or failure the helper shows its exception state instead. Every path ends with postRefresh.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.couponlib.api.BodyCallBack;
import com.jalrodex.TQR.couponlib.model.bo.ResultData;
import com.jalrodex.TQR.couponlib.model.vo.CouponCommonDetailBody;

class CouponDetailCallback implements BodyCallBack {
    final JalrodexCouponDetaiActivity activity;

    CouponDetailCallback(JalrodexCouponDetaiActivity activity) {
        this.activity = activity;
    }

    public void handleCouponDetail(ResultData<CouponCommonDetailBody> result) {
        if (result != null && result.getData() != null && result.getData().getList() != null
                && result.getData().getList().size() > 0) {
            // Only the first element is used. An empty or missing list leaves couponDetail and the
            // view unchanged, but onSuccess still calls postRefresh.
            activity.couponDetail = result.getData().getList().get(0);
            activity.couponHelper.showCoupon(activity.couponDetail);
        }
    }

    @Override
    public void onError(String errorMessage) {
        activity.couponHelper.showCouponException();
        activity.postRefresh();
    }

    @Override
    public void onFailed(String error) {
        activity.couponHelper.showCouponException();
        activity.postRefresh();
    }

    @Override
    public void onSuccess(Object result) {
        handleCouponDetail((ResultData<CouponCommonDetailBody>) result);
        activity.postRefresh();
    }
}
