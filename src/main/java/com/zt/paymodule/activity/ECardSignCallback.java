/*
 * Second step of opening an e-card. Once the server returns a signature, it calls
 * RidingCode.applyECardData with the sign parameters from the earlier ResultDataInfo, that
 * signature and the activity's apply parameters. RidingCodeListener then carries the result back
 * to the pay mode screen.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.ridingcodelib.RidingCode;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultDataInfo;
import com.zt.paymodule.net.response.SelfAuthResponse;
import com.zt.publicmodule.core.net.ResponseCallback;

class ECardSignCallback extends ResponseCallback<SelfAuthResponse> {

    final PayModeActivity activity;
    final ResultDataInfo resultInfo;

    ECardSignCallback(PayModeActivity activity, ResultDataInfo resultInfo) {
        this.activity = activity;
        this.resultInfo = resultInfo;
    }

    @Override
    public void onSuccess(SelfAuthResponse o) {
        RidingCode.getInstance(activity.getApplicationContext()).applyECardData(resultInfo.getSignParamData(), o.getSign(), activity.getApplyECardParam(), new RidingCodeListener(this));
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {

    }

}
