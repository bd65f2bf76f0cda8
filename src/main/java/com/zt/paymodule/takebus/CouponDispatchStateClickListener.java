/*
 * Click handler for the refresh-card view. It asks the coupon fragment to run its state dispatch
 * again.
 */
package com.zt.paymodule.takebus;

import android.view.View;

class CouponDispatchStateClickListener implements View.OnClickListener {

    final CouponPresenter presenter;

    CouponDispatchStateClickListener(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.fragment.dispatchState();
    }
}
