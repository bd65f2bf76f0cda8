/*
 * RidingCode listener for realNameData. A failure logs the result code and message and posts
 * RealNameFailRunnable. A success casts the bean to GCUserInfo and posts RealNameSuccessRunnable.
 * Both are posted to RealNameActivity's UI thread, which is reached through RealNameAuthCallback.
 */
package com.zt.paymodule.activity;

import android.util.Log;

import com.belrifen.lib.OnRidingCodeListener;
import com.belrifen.lib.model.info.GCUserInfo;

/**
 * 实名认证 - 对于code返回回调的监听
 */
class RidingCodeCallback implements OnRidingCodeListener {

    final RealNameAuthCallback activity;

    RidingCodeCallback(RealNameAuthCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        Log.e(RealNameActivity.TAG, "realNameData(): resultCode = " + resultCode + ", resultMsg = " + resultMsg);
        activity.activity.runOnUiThread(new RealNameFailRunnable(this,resultCode));
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object bean) {
        final GCUserInfo userInfo = (GCUserInfo) bean;
        activity.activity.runOnUiThread(new RealNameSuccessRunnable(this,userInfo));
    }
}
