/*
 * First server step of real-name verification. On success it passes the stored sign, the
 * response's sign and an empty third argument to RidingCode.realNameData, and RidingCodeCallback
 * takes over. On failure it logs the error and posts RealNameErrorRunnable to the UI thread.
 */
package com.zt.paymodule.activity;

import android.util.Log;

import com.belrifen.lib.RidingCode;
import com.zt.paymodule.net.response.SelfAuthResponse;
import com.zt.publicmodule.core.net.ResponseCallback;

/**
 * 实名认证 - 每当认证服务返回结果的回调接口
 */
class RealNameAuthCallback extends ResponseCallback<SelfAuthResponse>{

    final RealNameActivity activity;
    /**
     * The RidingCode instance and the sign are fixed at construction and used once, in onSuccess.
     */
    final RidingCode code;
    final String sign;

    RealNameAuthCallback(RealNameActivity activity, RidingCode code, String sign) {
        this.activity = activity;
        this.code = code;
        this.sign = sign;
    }

    @Override
    public void onSuccess(SelfAuthResponse selfAuthResponse) {
        code.realNameData(sign, selfAuthResponse.getSign(), "", new RidingCodeCallback(this));
    }

    @Override
    public void onFailure(Throwable t, String errMsg) {
        Log.e(RealNameActivity.TAG, "goldAuth() failed:" + errMsg);
        activity.runOnUiThread(new RealNameErrorRunnable(this,errMsg));
    }
}
