/*
 * Second step of the card-issuer update. It takes the pay server's signature of the body and
 * passes it, with the signParamData kept from updateCardIssuer, to
 * ridingCodeApi.updateCardIssuerData. CardIssuerListener handles that result.
 */
package com.zt.paymodule.paychannel;

import android.util.Log;

import com.zt.paymodule.net.response.SelfAuthResponse;
import com.zt.publicmodule.core.net.ResponseCallback;

class CardIssuerAuthCallback extends ResponseCallback<SelfAuthResponse> {

    final String signParamData;
    final BelriFenPresenterImpl presenter;

    CardIssuerAuthCallback(BelriFenPresenterImpl presenter, String signParamData) {
        this.presenter = presenter;
        this.signParamData = signParamData;
    }

    @Override
    public void onSuccess(SelfAuthResponse response) {
        String signBodyData = response.getSign();
        presenter.ridingCodeApi.updateCardIssuerData(signParamData, signBodyData, "", new CardIssuerListener(this));
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        Log.e(BelriFenPresenterImpl.TAG, "goldAuth() failed:" + msg);
        // If server signing fails, the flow ends with the generic failure state, onQrCodeFailed.
        presenter.showErrorOnUi();
    }
}
