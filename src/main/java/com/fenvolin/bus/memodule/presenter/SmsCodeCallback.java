/*
 * Receives the verification code reply for VerifyCodePresenter. A returned code is logged under
 * that presenter's tag and passed to its login view through onCodeSent. A failure only shows the
 * error text.
 */
package com.fenvolin.bus.memodule.presenter;

import android.util.Log;

import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.net.ResponseCallback;

class SmsCodeCallback extends ResponseCallback<String>
{
    final VerifyCodePresenter owner;

    SmsCodeCallback(VerifyCodePresenter owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String code)
    {
        Log.d(VerifyCodePresenter.TAG, "verifyCode = " + code);
        owner.loginView.onCodeSent(code);
    }

    @Override
    public void onFailure(Throwable throwable, String errMsg)
    {
        ToastUtil.show(errMsg);
    }
}
