/*
 * Receives the sale price reply for the buy screen and passes its list to setupPayChannels. The
 * waiting dialog is closed first on every path, including error and failure.
 */
package com.zt.paymodule.coupon.activity;

import com.jalrodex.TQR.couponlib.api.BodyCallBack;
import com.jalrodex.TQR.couponlib.model.bo.ResultData;
import com.jalrodex.TQR.couponlib.model.vo.SalePriceBody;

class SalePriceCallback implements BodyCallBack{
    final PurchaseCenterBuyActivity activity;

    SalePriceCallback(PurchaseCenterBuyActivity activity) {
        this.activity = activity;
    }

    public void onSalePriceLoaded(ResultData<SalePriceBody> data) {
        activity.waitingDialog.dimiss();
        // With a null body or a null list, channel setup is skipped and only the dialog is closed.
        if (data.getData() != null && data.getData().getList() != null) {
            activity.setupPayChannels(data.getData().getList());
        }
    }

    @Override
    public void onSuccess(Object data) {
        onSalePriceLoaded((ResultData<SalePriceBody>) data);
    }

    @Override
    public void onError(String message) {
        activity.waitingDialog.dimiss();
    }

    @Override
    public void onFailed(String message) {
        activity.waitingDialog.dimiss();
    }
}
