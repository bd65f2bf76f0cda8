/*
 * Opens ForgetPwdActivity in register mode on click, passing the login screen's own flag as back,
 * and expects a result tagged with request code 1035 in LoginActivity's onActivityResult.
 */
package com.fenvolin.bus.memodule.ui;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ForgetPwdActivity.class);
        intent.putExtra("flag", "register");
        intent.putExtra("back", activity.flag);

        activity.startActivityForResult(intent, 1035);
    }
}
