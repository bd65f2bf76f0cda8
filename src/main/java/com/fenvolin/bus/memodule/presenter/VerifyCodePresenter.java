/*
 * Requests an SMS verification code for a phone through ApiClient, and SmsCodeCallback reports the
 * reply to the login view. The view must be an Activity, because the constructor casts it to one.
 */
package com.fenvolin.bus.memodule.presenter;

import android.app.Activity;

import com.fenvolin.bus.memodule.contract.view.PhoneLoginView;
import com.fenvolin.bus.memodule.core.net.ApiClient;

public class VerifyCodePresenter
{
    static final String TAG = "a";
    PhoneLoginView loginView;
    private Activity activity;

    public VerifyCodePresenter(PhoneLoginView loginView)
    {
        this.loginView = loginView;
        this.activity = (Activity) loginView;
    }

    public void verifyCode(String phone, String code)
    {
        ApiClient.getInstance().getVerifyCode(phone, code, new SmsCodeCallback(this));
    }


}
