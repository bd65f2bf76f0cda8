/*
 * Handles the first reply in the coupon purchase chain. Once the auth service returns a signature,
 * it sends the purchase request with the signed parameters, that signature, the public key from
 * app metadata, the template and activity ids of the chosen activity, the selected pay channel and
 * the purchase URL. The result goes to PurchaseCouponCallback, which reads the buy screen through
 * this object.
 */
package com.zt.paymodule.coupon.activity;

import com.jalrodex.TQR.couponlib.model.info.ResultDataInfo;
import com.zt.paymodule.coupon.CouponManager;
import com.zt.paymodule.net.PayConstants;
import com.zt.paymodule.net.response.SelfAuthResponse;
import com.zt.publicmodule.core.util.MetaDataReader;
import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.net.ResponseCallback;

class PurchaseCouponAuthCallback extends ResponseCallback<SelfAuthResponse>{
    final PurchaseCenterBuyActivity activity;
    final ResultDataInfo info;

    PurchaseCouponAuthCallback(PurchaseCenterBuyActivity activity, ResultDataInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onFailure(Throwable e, String message) {
        // A failure here ends the chain, so the waiting dialog is closed and the message is shown.
        activity.waitingDialog.dimiss();
        ToastUtil.show(message);
    }

    @Override
    public void onSuccess(SelfAuthResponse selfAuthResponse) {
        CouponManager
                .getInstance()
                .getCouponApi()
                .purchaseCoupons(info.getSignParamData(), selfAuthResponse.getSign(), MetaDataReader.getMetaData(activity, PayConstants.publicKeyExtraName), activity.activityDetail.getTemplateId(), activity.activityDetail.getActivityId(), activity.payChannelId, activity.purchaseUrl, new PurchaseCouponCallback(this));
    }
}
