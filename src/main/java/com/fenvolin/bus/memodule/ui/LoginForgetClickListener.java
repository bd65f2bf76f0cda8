/*
 * Opens ForgetPwdActivity with flag forget_pwd on click; that flag makes its submit send a
 * password reset instead of a registration.
 */
package com.fenvolin.bus.memodule.ui;

import android.content.Intent;
import android.view.View;

class LoginForgetClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginForgetClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ForgetPwdActivity.class);
        intent.putExtra("flag", "forget_pwd");
        activity.startActivity(intent);
    }
}
