/*
 * Starts the key step of the card setup chain: once the server signs the parameters,
 * RidingCode.updateKeyData receives the original sign parameters, the signature and
 * startCardFlow(), and reports to KeyUpdateListener. A failed request ends in state 12 through
 * SelfAuthFailRunnable.
 */
package com.zt.paymodule.fragment;

import android.app.Activity;

import com.jalrodex.TQR.ridingcodelib.RidingCode;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultDataInfo;
import com.zt.paymodule.net.response.SelfAuthResponse;
import com.zt.publicmodule.core.net.ResponseCallback;

class SelfAuthKeyCallback extends ResponseCallback<SelfAuthResponse> {
    final SelfGenCardTakeBusFragment fragment;
    final ResultDataInfo info;

    SelfAuthKeyCallback(SelfGenCardTakeBusFragment fragment, ResultDataInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onSuccess(SelfAuthResponse response) {
        RidingCode.getInstance(this.fragment.getActivity()).updateKeyData(this.info.getSignParamData(), response.getSign(), this.fragment.startCardFlow(), new KeyUpdateListener(this));
    }

    @Override
    public void onFailure(Throwable throwable, String code) {
        Activity activity = this.fragment.getActivity();
        // A detached fragment has no activity to post to, so the failure is dropped.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new SelfAuthFailRunnable(this));
    }
}
