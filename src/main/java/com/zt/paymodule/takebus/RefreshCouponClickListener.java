/*
 * Makes the refresh icon load the group template when the presenter is in group template mode, and
 * resubmit the coupon otherwise.
 */
package com.zt.paymodule.takebus;

import android.view.View;

class RefreshCouponClickListener implements View.OnClickListener {
    final CouponDetailPresenter presenter;

    RefreshCouponClickListener(CouponDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if(presenter.groupTemplateMode){
            presenter.activity.loadGroupTemplate();
        }else{
            presenter.activity.submitCoupon();
        }

    }
}
