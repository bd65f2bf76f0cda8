/*
 * Makes a tap on the QR image resubmit the coupon through the presenter's activity.
 */
package com.zt.paymodule.takebus;

import android.view.View;

class QrCodeClickListener implements View.OnClickListener {
    final CouponDetailPresenter presenter;

    QrCodeClickListener(CouponDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.activity.submitCoupon();
    }
}
