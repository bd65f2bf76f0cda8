/*
 * Login button handler; the presenter opens the app's launch activity with request code 9001.
 */
package com.zt.paymodule.takebus;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final CouponPresenter presenter;

    LoginClickListener(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.launchComponent();
    }
}
