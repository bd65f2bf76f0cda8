/*
 * Handles one page of merchants for InvaildCouponListActivity by the same rules as
 * CouponListCallback, but on tenantList. Page 1 replaces the list, later pages append, and the
 * shared adapter redraws. Then the empty text or the list is shown. Every outcome, errors
 * included, closes the loading dialog and stops the refresh spinner.
 */
package com.zt.paymodule.activity;

import android.view.View;

import com.jalrodex.TQR.couponlib.api.BodyCallBack;
import com.jalrodex.TQR.couponlib.model.bo.ResultData;
import com.jalrodex.TQR.couponlib.model.vo.CommercialTenantBody;
import com.zt.paymodule.R;

import java.util.List;

class PraiseCouponCallback implements BodyCallBack {

    final InvaildCouponListActivity activity;

    PraiseCouponCallback(InvaildCouponListActivity activity) {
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
        // Unchecked cast: the body is assumed to be a ResultData of CommercialTenantBody.
        handleTenantList((ResultData<CommercialTenantBody>) o);
    }

    public void handleTenantList(ResultData<CommercialTenantBody> body) {
        if (body != null && body.getData() != null) {
            final List tobeAdded = body.getData().getList();
            if (activity.pageNo == 1) {
                activity.tenantList.clear();
            }
            if (tobeAdded != null) {
                activity.tenantList.addAll(tobeAdded);
            }
            activity.adapter.notifyDataSetChanged();
        }
        // later pages keep the list visible even when they bring no items
        if (body != null && body.getData() != null && body.getData().getList() != null
                && body.getData().getList().size() != 0 || activity.pageNo != 1) {
            // Reached when this page has items or pageNo is not 1, because && binds before ||. For
            // example, page 1 with zero merchants shows tv_empty, while page 2 with none keeps the
            // list.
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
