/*
 * Runs the step of a group coupon refund that follows authorization. Once the auth request returns
 * a signature, it sends the refund request with the signed parameters from info, that signature
 * and the public key read from the app metadata. The refund reply goes to GroupRefundCallback,
 * which reaches the screen through this object's owner.
 */
package com.zt.paymodule.coupon.activity;

import com.jalrodex.TQR.couponlib.model.info.ResultDataInfo;
import com.zt.paymodule.coupon.CouponManager;
import com.zt.paymodule.net.PayConstants;
import com.zt.paymodule.net.response.SelfAuthResponse;
import com.zt.publicmodule.core.util.MetaDataReader;
import com.zt.publicmodule.core.net.ResponseCallback;

class GroupRefundAuthCallback extends ResponseCallback<SelfAuthResponse>{
    final RefundSignClickListener owner;
    final ResultDataInfo info;

    GroupRefundAuthCallback(RefundSignClickListener owner, ResultDataInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onFailure(Throwable e, String message) {
    }

    @Override
    public void onSuccess(SelfAuthResponse selfAuthResponse) {
        CouponManager
                .getInstance()
                .getCouponApi()
                .groupCouponRefund(info.getSignParamData(), selfAuthResponse.getSign(), MetaDataReader.getMetaData(owner.activity, PayConstants.publicKeyExtraName), new GroupRefundCallback(this));
    }
}
