/*
 * Second network step of card-issuer authorization. Once the self-auth request returns a server
 * signature, it passes the SDK's sign parameters, that signature and the public key to
 * RidingCode.updateCardIssuerData, and the outcome goes to CardIssuerAuthUiListener. A network
 * failure instead schedules CardIssuerAuthErrorRunnable on the activity's UI thread, which hides
 * loading and shows error state 12.
 */
package com.zt.paymodule.ridingcode;

import android.app.Activity;

import com.jalrodex.TQR.ridingcodelib.RidingCode;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultDataInfo;
import com.zt.paymodule.net.response.SelfAuthResponse;
import com.zt.paymodule.takebus.CouponView;

import com.zt.publicmodule.core.net.ResponseCallback;

final class CardIssuerAuthCallback extends ResponseCallback<SelfAuthResponse> {
    final Activity activity;
    final ResultDataInfo info;
    /**
     * Receives the public key read from app metadata in RidingCodeHelper.authCardIssuer.
     */
    final String signData;
    final CouponView view;

    CardIssuerAuthCallback(Activity activity, ResultDataInfo info, String signData, CouponView view) {
        this.activity = activity;
        this.info = info;
        this.signData = signData;
        this.view = view;
    }

    @Override
    public void onSuccess(SelfAuthResponse bodyObj) {
        RidingCode.getInstance(this.activity.getApplicationContext())
                .updateCardIssuerData(this.info.getSignParamData(), bodyObj.getSign(), this.signData,
                        new CardIssuerAuthUiListener(this));
    }

    @Override
    public void onFailure(Throwable error, String msg) {
        this.activity.runOnUiThread(new CardIssuerAuthErrorRunnable(this));
    }
}
