/*
 * Switches the screen back from the QR or error view to the coupon status panel.
 */
package com.zt.paymodule.takebus;

import android.view.View;
import android.view.WindowManager;

class ReturnClickListener implements View.OnClickListener {
    final CouponDetailPresenter presenter;

    ReturnClickListener(CouponDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.qrCodeLayout.setVisibility(View.GONE);
        presenter.exceptionLightLayout.setVisibility(View.GONE);
        presenter.exceptionLayout.setVisibility(View.GONE);
        // The return link is hidden and made unclickable again until the use button brings it
        // back.
        presenter.clickReturnView.setVisibility(View.INVISIBLE);
        presenter.statusLayout.setVisibility(View.VISIBLE);
        presenter.clickReturnView.setClickable(false);
        // Passing -1.0f and clearing FLAG_SECURE undo the brightness and secure flag that
        // UseCouponClickListener set.
        presenter.activity.setWindowBrightness(presenter.activity, -1.0f);
        presenter.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
