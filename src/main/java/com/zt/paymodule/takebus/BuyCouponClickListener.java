/*
 * Click handler for the go-on-buy button. It opens the purchase center from the coupon presenter's
 * fragment activity.
 */
package com.zt.paymodule.takebus;

import android.view.View;

import com.zt.paymodule.coupon.activity.PurchaseCenterActivity;

class BuyCouponClickListener implements View.OnClickListener {

    final CouponPresenter presenter;

    BuyCouponClickListener(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Needs presenter.fragment to be non-null; detachFragment sets it to null.
        PurchaseCenterActivity.launch(presenter.fragment.getActivity());
    }
}
