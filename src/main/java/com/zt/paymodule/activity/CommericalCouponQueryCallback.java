/*
 * Callback for one page of purchased coupons. A success merges the page into the list. Every
 * outcome closes the waiting dialog and ends the loading indicator.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.couponlib.api.BodyCallBack;
import com.jalrodex.TQR.couponlib.model.bo.ResultData;
import com.jalrodex.TQR.couponlib.model.vo.CommercialTenantBody;
import com.zt.publicmodule.core.util.ToastUtil;

import java.util.List;

class CommericalCouponQueryCallback implements BodyCallBack {
    final CommericalCouponListActivity activity;

    CommericalCouponQueryCallback(CommericalCouponListActivity activity) {
        this.activity = activity;
    }

    /**
     * A null result or null body counts as no coupons: a toast is shown and the held list is kept.
     */
    public void handleResult(ResultData<CommercialTenantBody> data) {
        if (data != null && data.getData() != null) {
            List list = data.getData().getList();
            // Page 1 replaces the held coupons, and later pages are appended. For example, page 3
            // adds after the rows of pages 1 and 2.
            if (this.activity.page == 1) {
                this.activity.coupons.clear();
            }
            this.activity.coupons.addAll(list);
            this.activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtil.show("暂无已购买的商户优惠券");
        }
        this.activity.waitingDialog.dimiss();
        this.activity.finishLoading();
    }

    @Override
    public void onError(String s) {
        this.activity.waitingDialog.dimiss();
        this.activity.finishLoading();
        // A failed later page is asked for again by the next load-more.
        if (this.activity.page > 1) this.activity.page--;
    }

    @Override
    public void onFailed(String s) {
        // Failure undoes the load-more page step in the same way as onError, and page 1 stays as
        // it is.
        this.activity.waitingDialog.dimiss();
        this.activity.finishLoading();
        if (this.activity.page > 1) this.activity.page--;
    }

    @Override
    public void onSuccess(Object o) {
        // The untyped success payload is cast to the ResultData type that handleResult reads.
        ResultData<CommercialTenantBody> data = (ResultData<CommercialTenantBody>) o;
        this.handleResult(data);
    }
}
