/*
 * Forwards retry button taps to the presenter, which acts on the last stored error code.
 */
package com.zt.paymodule.takebus;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final CouponDetailPresenter presenter;

    RetryClickListener(CouponDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onRetryClicked();
    }
}
