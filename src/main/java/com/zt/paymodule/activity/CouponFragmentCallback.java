/*
 * Handles the coupon list-or-icon response for JalrodexCouponFragment. A response with data is
 * passed, together with its list, to CouponListUpdateRunnable on the UI thread. A null result,
 * null data, an error or a failure calls refreshOnUi instead.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.couponlib.api.BodyCallBack;
import com.jalrodex.TQR.couponlib.model.bo.ResultData;
import com.jalrodex.TQR.couponlib.model.vo.CouponListOrIconBody;

import java.util.List;

class CouponFragmentCallback implements BodyCallBack {
    final JalrodexCouponFragment fragment;

    CouponFragmentCallback(JalrodexCouponFragment fragment) {
        this.fragment = fragment;
    }

    public void handleCouponListOrIcon(ResultData<CouponListOrIconBody> result) {
        if (result != null && result.getData() != null) {
            List couponList = result.getData().getList();
            // If the fragment is detached the response is dropped, and refreshOnUi is not called
            // either.
            if (fragment.getActivity() != null)
                fragment.getActivity().runOnUiThread(new CouponListUpdateRunnable(this, result, couponList));
        } else {
            fragment.refreshOnUi();
        }
    }

    @Override
    public void onError(String errorMessage) {
        fragment.refreshOnUi();
    }

    @Override
    public void onFailed(String error) {
        fragment.refreshOnUi();
    }

    @Override
    public void onSuccess(Object result) {
        handleCouponListOrIcon((ResultData<CouponListOrIconBody>) result);
    }
}
