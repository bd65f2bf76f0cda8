/*
 * Second step of registration. It takes the pay server's signature of the registration body and,
 * with the signParamData kept from registerBelriFen, calls ridingCodeApi.registerBelriFen.
 * RegisterBelriFenListener handles the outcome.
 */
package com.zt.paymodule.paychannel;

import android.util.Log;

import com.zt.paymodule.net.response.SelfAuthResponse;
import com.zt.publicmodule.core.net.ResponseCallback;

class GoldAuthCallback extends ResponseCallback<SelfAuthResponse> {
    final String signParamData;
    final BelriFenPresenterImpl presenter;

    GoldAuthCallback(BelriFenPresenterImpl presenter, String signParamData) {
        this.presenter = presenter;
        this.signParamData = signParamData;
    }

    @Override
    public void onSuccess(SelfAuthResponse response) {
        String signBodyData = response.getSign();
        //interface 注册 金码
        presenter.ridingCodeApi.registerBelriFen(signParamData, signBodyData, "", new RegisterBelriFenListener(this));
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        Log.e(BelriFenPresenterImpl.TAG, "goldAuth() failed:" + msg);
        // A signing failure ends registration with onQrCodeFailed, through ShowErrorRunnable.
        presenter.showErrorOnUi();
    }

}
