/*
 * Applies a coupon list-or-icon response to JalrodexCouponFragment on the UI thread.
 * data.getData() must be non-null, which CouponFragmentCallback checks before posting. A status
 * that matches neither PayConstants.statusOne nor statusTwo does nothing.
 */
package com.zt.paymodule.activity;

import android.text.TextUtils;

import com.jalrodex.TQR.couponlib.model.bo.ResultData;
import com.jalrodex.TQR.couponlib.model.vo.CouponListOrIconBody;
import com.zt.paymodule.net.PayConstants;

import java.util.List;

class CouponListUpdateRunnable implements Runnable {
    final CouponFragmentCallback owner;
    final ResultData data;
    final List list;

    CouponListUpdateRunnable(CouponFragmentCallback owner, ResultData data, List list) {
        this.owner = owner;
        this.data = data;
        this.list = list;
    }

    @Override
    public void run() {
        // The status decides whether the response carries a coupon list or an icon
        if (TextUtils.equals(data.getData().getStatus(), PayConstants.statusOne)) {
            if (list != null && list.size() > 0) {
                owner.fragment.couponPresenter.showCouponList(list);
                // Only a non-empty list under statusOne sets pendingState to 10 and starts
                // loadAccountState. An empty list under statusOne does nothing at all.
                owner.fragment.pendingState = 10;
                owner.fragment.loadAccountState();
            }
        } else if (TextUtils.equals(data.getData().getStatus(), PayConstants.statusTwo)) {
            if (list != null && list.size() > 0) {
                // Under statusTwo only the first entry's icon is shown, and only when its URL is
                // non-empty. showAccountCoupon runs regardless, even when the list is null or
                // empty.
                if (!TextUtils.isEmpty(((CouponListOrIconBody) list.get(0)).getIconUrl())) {
                    owner.fragment.couponPresenter
                            .showCouponImage(((CouponListOrIconBody) list.get(0)).getIconUrl(),
                                    ((CouponListOrIconBody) list.get(0))
                                            .getIconJumpUrl());
                }
            }
            owner.fragment.showAccountCoupon();
        }
    }
}
