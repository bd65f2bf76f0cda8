package com.zt.paymodule.takebus;

import android.view.View;

/**
 * Refresh-card button: asks the fragment to dispatch its state again.
 */
class RefreshCardClickListener3 implements View.OnClickListener {

    final CouponPresenter presenter;

    RefreshCardClickListener3(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.fragment.dispatchState();
    }
}
