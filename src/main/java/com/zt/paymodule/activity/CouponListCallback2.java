/*
 * Feeds the coupon list from a coupon-library response into the card-pack adapter of
 * JalrodexCardPackActivity and redraws it. Errors and failures are ignored.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.couponlib.api.BodyCallBack;
import com.jalrodex.TQR.couponlib.model.bo.ResultData;
import com.jalrodex.TQR.couponlib.model.vo.CouponCommonBody;

import java.util.ArrayList;
import java.util.List;

class CouponListCallback2 implements BodyCallBack {
    final JalrodexCardPackActivity activity;

    CouponListCallback2(JalrodexCardPackActivity activity) {
        this.activity = activity;
    }

    public void handleCouponList(ResultData<CouponCommonBody> result) {
        if (result != null && result.getData() != null) {
            List couponList = result.getData().getList();
            // A null list is replaced by an empty one, so neither the size comparison nor the
            // adapter receives null.
            if (couponList == null) {
                couponList = new ArrayList();
            }
            // A null page is allowed: the count then falls back to the list size. For example,
            // total 12 with 5 coupons gives 12, and no page with 5 coupons gives 5.
            int total = result.getData().getPage() != null && result.getData().getPage()
                    .getTotal() > couponList.size() ? result
                    .getData().getPage().getTotal() : couponList.size();
            activity.cardPackAdapter.setCoupons(couponList, total);
            activity.cardPackAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String errorMessage) {
    }

    @Override
    public void onFailed(String error) {
    }

    @Override
    public void onSuccess(Object result) {
        handleCouponList((ResultData<CouponCommonBody>) result);
    }
}
