/*
 * Handles the purchase order reply. It closes the waiting dialog and passes the first order record
 * to the pay handler that matches the buy screen's payChannelId. Channels 1, 2 and 4 each have a
 * handler. For 2 and 4 the icon URL is first stored in the static PayRequestCodes, and for 2 a
 * flag there is also set. Any other id only shows an unsupported-channel toast.
 */
package com.zt.paymodule.coupon.activity;

import com.jalrodex.TQR.couponlib.api.BodyCallBack;
import com.jalrodex.TQR.couponlib.model.bo.ResultData;
import com.zt.paymodule.common.PayRequestCodes;
import com.zt.publicmodule.core.util.ToastUtil;

import java.util.Map;

class PurchaseCouponCallback implements BodyCallBack{

    final PurchaseCouponAuthCallback parent;

    PurchaseCouponCallback(PurchaseCouponAuthCallback authCallback) {
        parent = authCallback;
    }

    public void onPurchaseResult(ResultData<Map<String, Object>> data) {
        parent.activity.waitingDialog.dimiss();//调起支付停止loading
        // Example: payChannelId "2" sets the PayRequestCodes flag and the icon URL, then passes
        // list element 0 to that channel's handler.
        switch (parent.activity.payChannelId) {
            case "1":
                parent.activity.processWechatData(data.getData().getList().get(0));
                break;
            case "2":
                PayRequestCodes.isAliPay = true;
                PayRequestCodes.purchaseIconUrl = parent.activity.iconUrl;
                parent.activity.processAliPayData(data.getData().getList().get(0));
                break;
            case "4":
                //银联支付
                PayRequestCodes.purchaseIconUrl = parent.activity.iconUrl;
                parent.activity.processUnionPayData(data.getData().getList().get(0));
                break;
            default:
                ToastUtil.show("其他支付方式，暂不支持");
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        onPurchaseResult((ResultData<Map<String, Object>>) result);
    }

    @Override
    public void onError(String message) {
        // Error and failure both end the chain, so each one closes the waiting dialog and shows
        // the message.
        parent.activity.waitingDialog.dimiss();
        ToastUtil.show(message);
    }

    @Override
    public void onFailed(String message) {
        parent.activity.waitingDialog.dimiss();
        ToastUtil.show(message);
    }
}
