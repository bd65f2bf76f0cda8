/*
 * Handles the server's signing of card issuer parameters: on success it passes the original sign
 * parameters, the returned signature and startCardFlow() to RidingCode.updateCardIssuerData, whose
 * outcome goes to CardIssuerListener; on failure it moves the fragment to state 12 on the UI
 * thread.
 */
package com.zt.paymodule.fragment;

import android.app.Activity;

import com.jalrodex.TQR.ridingcodelib.RidingCode;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultDataInfo;
import com.zt.paymodule.net.response.SelfAuthResponse;
import com.zt.publicmodule.core.net.ResponseCallback;

class CardIssuerAuthCallback extends ResponseCallback<SelfAuthResponse> {
    final SelfGenCardTakeBusFragment fragment;
    final ResultDataInfo info;

    CardIssuerAuthCallback(SelfGenCardTakeBusFragment fragment, ResultDataInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onSuccess(SelfAuthResponse response) {
        Activity activity = this.fragment.getActivity();
        // The check comes first because both the library context and the posting of a failure need
        // an attached fragment.
        if (activity == null) {
            return;
        }
        RidingCode.getInstance(activity.getApplicationContext()).updateCardIssuerData(this.info.getSignParamData(), response.getSign(), this.fragment.startCardFlow(), new CardIssuerListener(this));
    }

    @Override
    public void onFailure(Throwable throwable, String code) {
        Activity activity = this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new CardIssuerAuthFailRunnable(this));
    }
}
