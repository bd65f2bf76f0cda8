/*
 * Self-auth response handler for authCardIssuerSilently. On success it passes the SDK sign
 * parameters, the server signature and the public key to RidingCode.updateCardIssuerData with a
 * log-only CardIssuerAuthListener. On failure it only logs, and nothing here touches the UI.
 */
package com.zt.paymodule.ridingcode;

import android.content.Context;
import android.util.Log;

import com.jalrodex.TQR.ridingcodelib.RidingCode;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultDataInfo;
import com.zt.paymodule.net.response.SelfAuthResponse;

import com.zt.publicmodule.core.net.ResponseCallback;

final class SelfAuthCardCallback extends ResponseCallback<SelfAuthResponse> {
    final Context context;
    final ResultDataInfo info;
    /**
     * Receives the metadata public key from authCardIssuerSilently.
     */
    final String signData;

    SelfAuthCardCallback(Context context, ResultDataInfo info, String signData) {
        this.context = context;
        this.info = info;
        this.signData = signData;
    }

    @Override
    public void onSuccess(SelfAuthResponse bodyObj) {
        RidingCode.getInstance(context)
                .updateCardIssuerData(info.getSignParamData(), bodyObj.getSign(), signData,
                        new CardIssuerAuthListener(this));
    }

    @Override
    public void onFailure(Throwable error, String msg) {
        Log.d("selfAuthErr", info + "," + msg);
    }
}
