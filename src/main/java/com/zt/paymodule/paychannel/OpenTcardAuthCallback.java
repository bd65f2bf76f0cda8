/*
 * Second step of card opening: it passes the server signature and the kept signParamData to
 * ridingCodeApi.openTcard, and OpenTcardListener continues from there.
 */
package com.zt.paymodule.paychannel;

import android.util.Log;

import com.zt.paymodule.net.response.SelfAuthResponse;
import com.zt.publicmodule.core.net.ResponseCallback;

class OpenTcardAuthCallback extends ResponseCallback<SelfAuthResponse> {
    final String signParamData;
    final BelriFenPresenterImpl presenter;

    OpenTcardAuthCallback(BelriFenPresenterImpl presenter, String signParamData) {
        this.presenter = presenter;
        this.signParamData = signParamData;
    }

    @Override
    public void onSuccess(SelfAuthResponse response) {
        String signBodyData = response.getSign();
        presenter.ridingCodeApi.openTcard(signParamData, signBodyData, "", new OpenTcardListener(this));
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        // Only logged; unlike the other auth callbacks, no failure state is sent to the view.
        Log.e(BelriFenPresenterImpl.TAG, "goldAuth() failed:" + msg);
    }
}
