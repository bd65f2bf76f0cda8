/*
 * Retry button handler; the presenter picks the action from the pay state it last showed.
 */
package com.zt.paymodule.takebus;

import android.view.View;

class ErrorRetryClickListener implements View.OnClickListener {
    final CouponPresenter presenter;

    ErrorRetryClickListener(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.handleErrorAction();
    }
}
