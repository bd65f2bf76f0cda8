package com.zt.paymodule.takebus;

import android.view.View;

/**
 * Tapping the code asks the fragment to dispatch its state again.
 */
class QrCodeClickListener implements View.OnClickListener {

    final CouponPresenter presenter;

    QrCodeClickListener(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.fragment.dispatchState();
    }
}
