/*
 * Feeds the merchant list from a coupon-library response into the card-pack adapter of
 * JalrodexCardPackActivity and redraws it. Errors and failures are ignored.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.couponlib.api.BodyCallBack;
import com.jalrodex.TQR.couponlib.model.bo.ResultData;
import com.jalrodex.TQR.couponlib.model.vo.CommercialTenantBody;

import java.util.List;

class CommercialTenantCallback implements BodyCallBack {
    final JalrodexCardPackActivity activity;

    CommercialTenantCallback(JalrodexCardPackActivity activity) {
        this.activity = activity;
    }

    public void handleTenantList(ResultData<CommercialTenantBody> result) {
        if (result != null && result.getData() != null) {
            List infoss = result.getData().getList();
            // The count given to the adapter is the larger of the page total and the list size.
            // For example, total 25 with 10 items gives 25, and total 0 with 3 items gives 3. Both
            // getPage() and getList() must be non-null at this point.
            int total = result.getData().getPage()
                    .getTotal() > infoss.size() ? result
                    .getData().getPage().getTotal() : infoss.size();
            activity.cardPackAdapter.setMerchants(infoss, total);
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
        handleTenantList((ResultData<CommercialTenantBody>) result);
    }
}
