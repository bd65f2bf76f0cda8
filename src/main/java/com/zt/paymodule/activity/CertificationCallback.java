/*
 * Final step of real-name verification. When the server confirms the certification, it sets a
 * result on RealNameActivity and finishes it; a failure is ignored and the screen stays open.
 */
package com.zt.paymodule.activity;

import com.zt.publicmodule.core.net.ResponseCallback;

/**
 * 实名认证 - 认证通知服务器，服务器返回认证成功
 */
class CertificationCallback extends ResponseCallback<Boolean>{

    final RealNameSuccessRunnable activity;

    CertificationCallback(RealNameSuccessRunnable activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean success) {
        // The chain runs runnable, then RidingCodeCallback, then RealNameAuthCallback, then
        // RealNameActivity.
        activity.activity.activity.activity.setResult(RealNameActivity.maxLength);
        activity.activity.activity.activity.finish();
    }

    @Override
    public void onFailure(Throwable t, String errMsg) {

    }
}
