/*
 * Checks a code entered on the verify screen against the activity's verifyCode. On an exact,
 * case-sensitive match, a logs in through the presenter with the phone, the entered code, the
 * login channel constant and the flag; a mismatch toasts an error and sends nothing.
 */
package com.fenvolin.bus.memodule.ui;

import android.util.Log;
import android.widget.Toast;

import com.fenvolin.bus.memodule.core.Constants;
import com.jyn.vcview.VerificationCodeView;

class VerifyCodeCompleteListener implements VerificationCodeView.a_2 {

    final VerifyActivity activity;

    VerifyCodeCompleteListener(VerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String content) {
        Log.d(VerifyActivity.TAG, "content =" + content);

        String verifycode = content;
        // content must not be null, since equals is called on it.
        if (verifycode.equals(activity.verifyCode)) {
            activity.presenter.login(activity.phone, content, Constants.LOGIN_CHANNEL, activity.flag);
        } else {
            Toast.makeText(activity, "验证码错误", Toast.LENGTH_SHORT).show();
        }
    }
}
