/*
 * Receives the verification code reply for LoginPresenter. On success it logs the code under
 * LoginPresenter's tag and passes it to the view's onCodeSent. On failure it only shows the error
 * text.
 */
package com.fenvolin.bus.memodule.presenter;

import android.util.Log;

import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.net.ResponseCallback;

class LoginVerifyCallback extends ResponseCallback<String> {
    final LoginPresenter owner;

    LoginVerifyCallback(LoginPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String code) {
        Log.d(LoginPresenter.TAG, "verifyCode = " + code);
        owner.view.onCodeSent(code);
    }

    @Override
    public void onFailure(Throwable throwable, String errMsg) {
        ToastUtil.show(errMsg);
    }
}
