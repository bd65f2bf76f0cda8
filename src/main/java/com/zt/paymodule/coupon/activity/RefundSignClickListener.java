/*
 * On click, fetches group refund sign data for the current user and the refund page's orderNo,
 * then starts self-authorization with its sign body. GroupRefundAuthCallback is given this
 * listener and the fetched data.
 */
package com.zt.paymodule.coupon.activity;

import android.view.View;

import com.jalrodex.TQR.couponlib.model.info.ResultDataInfo;
import com.zt.paymodule.coupon.CouponManager;
import com.zt.paymodule.net.PayApi;
import com.zt.publicmodule.core.util.UserManager;

class RefundSignClickListener implements View.OnClickListener {
    final ApplyRefundActivity activity;
    RefundSignClickListener(ApplyRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The sign data comes back directly rather than through a callback, so it is fetched on
        // the click thread before authorization starts.
        ResultDataInfo resultDataInfo = CouponManager.getInstance().getCouponApi().getgroupCouponRefundSignData(UserManager.getInstance().getUserId(), activity.orderNo);
        PayApi.getInstance().requestSelfAuth(resultDataInfo.getSignBodyData(), new GroupRefundAuthCallback(this, resultDataInfo));
    }
}
