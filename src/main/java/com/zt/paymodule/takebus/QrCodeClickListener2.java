/*
 * Tapping the QR image asks the coupon fragment to dispatch its state again.
 */
package com.zt.paymodule.takebus;

import android.view.View;

class QrCodeClickListener2 implements View.OnClickListener {

    final CouponPresenter presenter;

    QrCodeClickListener2(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.fragment.dispatchState();
    }
}
