/*
 * Click handler for the buy-coupon-set entry. It opens the purchase center, as the go-on-buy
 * button does.
 */
package com.zt.paymodule.takebus;

import android.view.View;

import com.zt.paymodule.coupon.activity.PurchaseCenterActivity;

class PurchaseClickListener implements View.OnClickListener {

    final CouponPresenter presenter;

    PurchaseClickListener(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        PurchaseCenterActivity.launch(presenter.fragment.getActivity());
    }
}
