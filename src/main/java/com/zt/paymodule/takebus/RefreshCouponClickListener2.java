/*
 * Refresh icon on the light exception panel. It hides that panel first, then asks the fragment to
 * reload the coupons.
 */
package com.zt.paymodule.takebus;

import android.view.View;

class RefreshCouponClickListener2 implements View.OnClickListener {

    final CouponPresenter presenter;

    RefreshCouponClickListener2(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.exceptionLightLayout.setVisibility(View.GONE);
        presenter.fragment.refreshCoupons();
    }
}
