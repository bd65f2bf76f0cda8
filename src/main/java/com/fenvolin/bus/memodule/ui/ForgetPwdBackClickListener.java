/*
 * Click handler that opens the forget-password activity's user protocol through openUserProtocol,
 * whatever view was clicked.
 */
package com.fenvolin.bus.memodule.ui;

import android.view.View;

class ForgetPwdBackClickListener implements View.OnClickListener {
    final ForgetPwdActivity activity;

    ForgetPwdBackClickListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openUserProtocol();
    }
}
