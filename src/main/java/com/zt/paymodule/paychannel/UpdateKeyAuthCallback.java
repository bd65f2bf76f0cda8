/*
 * Second step of the key update: it passes the server signature and the kept signParamData to
 * ridingCodeApi.updateKeyData, and UpdateKeyListener receives the result.
 */
package com.zt.paymodule.paychannel;

import android.util.Log;

import com.zt.paymodule.net.response.SelfAuthResponse;
import com.zt.publicmodule.core.net.ResponseCallback;

class UpdateKeyAuthCallback extends ResponseCallback<SelfAuthResponse> {
    final String signParamData;
    final BelriFenPresenterImpl presenter;

    UpdateKeyAuthCallback(BelriFenPresenterImpl presenter, String signParamData) {
        this.presenter = presenter;
        this.signParamData = signParamData;
    }

    @Override
    public void onSuccess(SelfAuthResponse response) {
        String signBodyData = response.getSign();
        presenter.ridingCodeApi.updateKeyData(signParamData, signBodyData, "", new UpdateKeyListener(this));
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        Log.e(BelriFenPresenterImpl.TAG, "goldAuth() failed:" + msg);
        // A signing failure stops the chain here, so updateCardIssuer is never reached and the
        // view gets onQrCodeFailed.
        presenter.showErrorOnUi();
    }
}
