/*
 * Self-auth response handler for updateKeyAndSign. The server signature, the SDK sign parameters
 * and the public key go to RidingCode.updateKeyData, and KeyUpdateListener uses that result to
 * chain into silent card-issuer authorization. Failures are dropped without logging.
 */
package com.zt.paymodule.ridingcode;

import android.content.Context;

import com.jalrodex.TQR.ridingcodelib.RidingCode;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultDataInfo;
import com.zt.paymodule.net.response.SelfAuthResponse;

import com.zt.publicmodule.core.net.ResponseCallback;

final class SelfAuthKeyCallback extends ResponseCallback<SelfAuthResponse> {
    final ResultDataInfo dataInfo;
    final String pubkey;

    SelfAuthKeyCallback(Context context, ResultDataInfo resultDataInfo, String str) {
        this.context = context;
        this.dataInfo = resultDataInfo;
        this.pubkey = str;
    }

    /**
     * Final field assigned in the constructor above; Java allows a field to be declared after the
     * constructor that sets it.
     */
    final Context context;

    @Override
    public void onSuccess(SelfAuthResponse bodyObj) {
        RidingCode.getInstance(context)
                .updateKeyData(this.dataInfo.getSignParamData(), bodyObj.getSign(), this.pubkey,
                        new KeyUpdateListener(this));
    }

    @Override
    public void onFailure(Throwable error, String msg) {
    }
}
