/*
 * Handles one page of coupons for InvaildCouponListActivity. Page 1 replaces couponList, later
 * pages append to it, and the adapter redraws. It then chooses between the empty text and the
 * list. Every outcome, including errors, ends by closing the loading dialog and stopping the
 * refresh or load-more spinner.
 */
package com.zt.paymodule.activity;

import android.view.View;

import com.jalrodex.TQR.couponlib.api.BodyCallBack;
import com.jalrodex.TQR.couponlib.model.bo.ResultData;
import com.jalrodex.TQR.couponlib.model.vo.CouponCommonBody;
import com.zt.paymodule.R;

import java.util.List;

class CouponListCallback implements BodyCallBack {

    final InvaildCouponListActivity activity;

    CouponListCallback(InvaildCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String s) {
        activity.loadingDialog.dimiss();
        activity.finishRefresh();
    }

    @Override
    public void onFailed(String s) {
        activity.loadingDialog.dimiss();
        activity.finishRefresh();
    }

    @Override
    public void onSuccess(Object o) {
        // Unchecked cast: the body is assumed to be a ResultData of CouponCommonBody.
        handleCouponList((ResultData<CouponCommonBody>) o);
    }

    public void handleCouponList(ResultData<CouponCommonBody> body) {
        if (body != null && body.getData() != null) {
            final List tobeAdded = body.getData().getList();
            if (activity.pageNo == 1) {
                activity.couponList.clear();
            }
            if (tobeAdded != null) {
                activity.couponList.addAll(tobeAdded);
            }
            activity.adapter.notifyDataSetChanged();
        }
        // later pages keep the list visible even when they bring no items
        if (body != null && body.getData() != null && body.getData().getList() != null
                && body.getData().getList().size() != 0 || activity.pageNo != 1) {
            // Reached when this page has items or pageNo is not 1, because && binds before ||. For
            // example, page 1 with zero items takes the else branch and shows tv_empty, while page
            // 3 with zero items keeps the list.
            activity.findViewById(R.id.tv_empty).setVisibility(View.GONE);
            activity.findViewById(R.id.rv_coupon_list).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.rv_coupon_list).setVisibility(View.GONE);
        }
        activity.loadingDialog.dimiss();
        activity.finishRefresh();
    }
}
