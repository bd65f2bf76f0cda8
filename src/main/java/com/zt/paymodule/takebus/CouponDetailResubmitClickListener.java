/*
 * Click listener that keeps its presenter; on click it reaches through presenter.activity to call
 * submitCoupon, whichever view was clicked.
 */
package com.zt.paymodule.takebus;

import android.view.View;

class CouponDetailResubmitClickListener implements View.OnClickListener {
    final CouponDetailPresenter presenter;

    CouponDetailResubmitClickListener(CouponDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Always resubmits the coupon, whatever groupTemplateMode holds.
        presenter.activity.submitCoupon();
    }
}
