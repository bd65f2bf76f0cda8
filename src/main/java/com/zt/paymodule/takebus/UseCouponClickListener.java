/*
 * Switches from the status panel to the QR panel, showing loading while it asks the activity to
 * submit the coupon.
 */
package com.zt.paymodule.takebus;

import android.view.View;
import android.view.WindowManager;

class UseCouponClickListener implements View.OnClickListener {
    final CouponDetailPresenter presenter;

    UseCouponClickListener(CouponDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.showLoading();
        presenter.statusLayout.setVisibility(View.GONE);
        presenter.clickReturnView.setVisibility(View.VISIBLE);
        presenter.activity.submitCoupon();
        presenter.clickReturnView.setClickable(true);
        presenter.qrCodeLayout.setVisibility(View.VISIBLE);
        // Brightness goes to 1.0f and FLAG_SECURE blocks screenshots while the QR panel is up.
        // ReturnClickListener reverses both.
        presenter.activity.setWindowBrightness(presenter.activity, 1.0f);
        presenter.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
